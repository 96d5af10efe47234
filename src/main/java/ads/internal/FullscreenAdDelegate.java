/*
 * showAD receives the activity at show time, so an implementation need not hold one from
 * construction.
 */
package ads.internal;

import android.app.Activity;

import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;

/**
 * Fullscreen video lifecycle: set a listener, load, then show over an activity.
 */
public interface FullscreenAdDelegate {
    void setFullscreenVideoADListener(FullscreenVideoADListener listener);

    void loadAD();

    void showAD(Activity activity);
}
