/*
 * Subclasses implement show with the container to fill. They must check activityRef.get() for
 * null, because the weak reference lets the activity be collected while the ad object lives.
 * listener stays null until setSplashADListener is called.
 */
package ads.internal;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Shared state for splash ads: the activity held weakly, the slot id and the listener.
 */
public abstract class SplashAdBase {
    public Reference<Activity> activityRef;
    public String codeId;
    public SplashADListener listener;

    public SplashAdBase(Activity activity, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    public void setSplashADListener(SplashADListener listener) {
        this.listener = listener;
    }

    public abstract void show(ViewGroup container);
}
