package ads.internal;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;

import com.growingio.android.sdk.Tracker;
import com.growingio.android.sdk.track.providers.DeepLinkProvider;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

/**
 * Runnable that carries one deferred call. The constructor chosen fixes kind, and run() casts
 * target and payload back to the types that constructor accepted, so kind and the field types must
 * always be set together.
 */
public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Kind 0 passes result to onSuccess. Java picks the most specific overload, so a ResponseBean
     * or Exception argument goes to the constructors below and never lands here.
     */
    public CallbackTask(RequestCallback target, Object result) {
        this.kind = 0;
        this.target = target;
        this.payload = result;
    }

    public CallbackTask(RequestCallback target, ResponseBean result) {
        this.kind = 1;
        this.target = target;
        this.payload = result;
    }

    public CallbackTask(RequestCallback target, Exception result) {
        this.kind = 2;
        this.target = target;
        this.payload = result;
    }

    public CallbackTask(ViewTransition target, View[] result) {
        this.kind = 3;
        this.target = target;
        this.payload = result;
    }

    public CallbackTask(String target, String result) {
        this.kind = 4;
        this.target = target;
        this.payload = result;
    }

    public CallbackTask(DeepLinkProvider target, Uri result) {
        this.kind = 5;
        this.target = target;
        this.payload = result;
    }

    /**
     * The casts in each branch rely on the kind set by the matching constructor.
     */
    public final void run() {
        switch(this.kind) {
            case 0:
                ((RequestCallback)this.target).onSuccess(this.payload);
                break;
            case 1:
                ((RequestCallback)this.target).onFailure(new Throwable(((ResponseBean)this.payload).getMessage()));
                break;
            case 2:
                ((RequestCallback)this.target).onFailure(new Throwable(((Exception)this.payload).getMessage()));
                break;
            case 3:
                ViewTransition sta = (ViewTransition)this.target;
                View[] old = (View[])this.payload;
                int tagKey = sta.p;
                int count;
                View view;
                // A value of -1 skips this pass; otherwise every view gets the current
                // System.nanoTime() stored under that tag key.
                if (tagKey != -1) {
                    count = old.length;

                    for(int i = 0; i < count; ++i) {
                        view = old[i];
                        view.setTag(sta.p, Long.valueOf(System.nanoTime()));
                    }
                }

                // A value of -1 skips this pass; otherwise the tag under that key is set to null
                // on every view.
                if (sta.q != -1) {
                    count = old.length;

                    for(int j = 0; j < count; ++j) {
                        view = old[j];
                        view.setTag(sta.q, (Object)null);
                    }
                }
                break;
            case 4:
                Tracker.e((String)this.target, (String)this.payload);
                break;
            // Covers kind 5, the only kind left by the constructors.
            default:
                DeepLinkProvider.a((DeepLinkProvider)this.target, (Uri)this.payload);
                break;
        }

    }
}
