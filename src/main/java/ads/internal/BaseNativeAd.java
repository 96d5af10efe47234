/*
 * Shared state for native ads: the placement id, an optional listener, the container view and the
 * activity. The activity is held weakly so the ad does not keep it alive, while the container is
 * held strongly. Subclasses must check activityRef.get() for null.
 */
package ads.internal;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.ads.nativ.NativeADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseNativeAd implements NativeAd {
    public Reference<Activity> activityRef;
    public NativeADListener listener;
    public String placementId;
    public ViewGroup container;

    public BaseNativeAd(Activity activity, String placementId, ViewGroup container) {
        activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
        this.container = container;
    }

    @Override
    public void setNativeADListener(NativeADListener listener) {
        this.listener = listener;
    }
}
