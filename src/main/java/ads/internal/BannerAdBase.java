/*
 * Subclasses implement loadAD with the container to fill. They must check activityRef.get() for
 * null, because the weak reference lets the activity be collected while the ad object lives.
 * listener stays null until setBannerADListener is called.
 */
package ads.internal;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.banner.BannerADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Shared state for banner ads: the activity held weakly, the slot id and the listener.
 */
public abstract class BannerAdBase {
    public Reference<Activity> activityRef;
    public String codeId;
    public BannerADListener listener;

    public BannerAdBase(Activity activity, String codeId) {
        this.activityRef = new WeakReference<>(activity);
        this.codeId = codeId;
    }

    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public abstract void loadAD(ViewGroup container);
}
