/*
 * Shared state for fullscreen video ad delegates: the placement id, an optional listener and the
 * activity. The activity is held weakly so a pending ad does not keep it alive, which means
 * subclasses must check activityRef.get() for null before using it.
 */
package ads.internal;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseFullscreenVideoAd implements FullscreenAdDelegate {
    public FullscreenVideoADListener listener;
    public Reference<Activity> activityRef;
    public String placementId;

    public BaseFullscreenVideoAd(Activity activity, String placementId) {
        activityRef = new WeakReference<>(activity);
        this.placementId = placementId;
    }

    @Override
    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }
}
