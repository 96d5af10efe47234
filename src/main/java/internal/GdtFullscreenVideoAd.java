/*
 * Loads a fullscreen ad through UnifiedInterstitialAD and relays its callbacks to the inherited
 * FullscreenVideoADListener. Receipt becomes onADLoaded, opening becomes onADShow, and rendering
 * success becomes onSuccess; a missing ad or a failed render becomes onFailed. loadAD builds the
 * ad with the activity from activityRef, keeps it in fullscreenAd and starts the fullscreen load.
 * showAD later displays it on the given activity.
 */
package internal;

import ads.internal.BaseFullscreenVideoAd;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

/**
 * Fullscreen video through GDT's UnifiedInterstitialAD in its fullscreen form. Every callback
 * checks the listener, since it may never be set.
 */
public class GdtFullscreenVideoAd extends BaseFullscreenVideoAd {
    public UnifiedInterstitialAD fullscreenAd;

    public GdtFullscreenVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD() {
        // With no activityRef, or with its activity gone, nothing is loaded and no callback fires,
        // so the listener never hears of the attempt.
        if (activityRef != null && activityRef.get() != null) {
            fullscreenAd = new UnifiedInterstitialAD(activityRef.get(), placementId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (listener != null)
                        listener.onADLoaded();
                }

                @Override
                public void onVideoCached() {
                    if (listener != null)
                        listener.onVideoCached();
                }

                @Override
                public void onNoAD(AdError adError) {
                    // Wraps the SDK's code and message into an ADError, so listeners always see
                    // one error type.
                    if (listener != null)
                        listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }

                @Override
                public void onADOpened() {
                    if (listener != null)
                        listener.onADShow();
                }

                @Override
                public void onADExposure() {
                    if (listener != null)
                        listener.onADExposure();
                }

                @Override
                public void onADClicked() {
                    if (listener != null)
                        listener.onADClicked();
                }

                // Leaving the app has no matching listener event.
                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    if (listener != null)
                        listener.onADClosed();
                }

                @Override
                public void onRenderSuccess() {
                    if (listener != null)
                        listener.onSuccess();
                }

                @Override
                public void onRenderFail() {
                    // A render failure carries no SDK code, so the shared RENDER_ERROR constant is
                    // passed instead.
                    if (listener != null)
                        listener.onFailed(ADError.RENDER_ERROR);
                }
            });
            // Loads in fullscreen form; onADReceive and then onRenderSuccess later arrive on the
            // listener above.
            fullscreenAd.loadFullScreenAD();
        }
    }

    /**
     * Shows only a loaded ad that has not been shown yet.
     */
    @Override
    public void showAD(Activity activity) {
        if (fullscreenAd != null && fullscreenAd.isValid()) {
            fullscreenAd.showFullScreenAD(activity);
        }
    }
}
