/*
 * Wraps a GDT unified interstitial in two steps. load builds the ad with a listener that relays
 * its events, stores it and starts the request. showAD later shows the stored ad as a popup if it
 * is still valid. The listener gets onADLoaded when the ad is received and onSuccess only once
 * rendering succeeds. destroy releases the stored ad.
 */
package ads.internal;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

public class GdtInterstitialAd extends AbstractInterstitialAd {
    /**
     * This stays null until load runs with a live activity, and each later load replaces it.
     */
    public UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void load() {
        // No callback fires when the activity is already gone.
        if (activityRef.get() == null) {
            return;
        }
        interstitialAd = new UnifiedInterstitialAD(activityRef.get(), codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onADLoaded();
                }
            }

            // Video caching, opening and leaving-the-app events are not forwarded.
            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onRenderFail() {
                // A render failure carries no SDK code, so the fixed RENDER_ERROR is reported.
                if (listener != null) {
                    listener.onFailed(ADError.RENDER_ERROR);
                }
            }
        });
        interstitialAd.loadAD();
    }

    @Override
    public void showAD() {
        // Does nothing if load has not created the ad or the ad is no longer valid. The listener
        // is not told in either case.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.showAsPopupWindow();
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        // Does nothing if load never created the ad.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
