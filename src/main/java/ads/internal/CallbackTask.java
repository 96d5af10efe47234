/*
 * Packages one deferred call as a Runnable. The constructor chosen sets kind, and run casts target
 * and payload back and dispatches on kind. RequestTask uses the three RequestCallback forms,
 * picked by the static type of the result. An Object result gives kind 0, which calls onSuccess. A
 * ResponseBean gives kind 1 and an Exception gives kind 2; both call onFailure with a new
 * Throwable built from the message.
 */
package ads.internal;

import android.net.Uri;

import com.growingio.android.sdk.Tracker;
import com.growingio.android.sdk.track.providers.DeepLinkProvider;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.ResponseBean;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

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
            case 4:
                Tracker.e((String)this.target, (String)this.payload);
                break;
            // Kind 5, and any kind not listed above, lands here and passes target and payload to
            // DeepLinkProvider.a.
            default:
                DeepLinkProvider.a((DeepLinkProvider)this.target, (Uri)this.payload);
                break;
        }

    }
}
