/*
 * Shows a GDT splash ad in a given container. show creates the splash with a listener that reports
 * dismissal, no-ad and clicks to the inherited listener, passing 4000 as the last argument. It
 * then hands the container to the SDK. Nothing is created or reported when the activity is gone.
 */
package ads.internal;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

public class GdtSplashAd extends SplashAdBase {

    public GdtSplashAd(Activity activity, String posId) {
        super(activity, posId);
    }

    @Override
    public void show(ViewGroup container) {

        // Both the reference and its target are checked. A missing activity means no ad and no
        // callback.
        if (activityRef != null && activityRef.get() != null) {
            SplashAD splashAD = new SplashAD(activityRef.get(), codeId, new SplashADListener() {
                @Override
                public void onADDismissed() {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    if (listener != null) {
                        // The SDK's error code and message are copied into the ADError unchanged.
                        listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                    }
                }

                // Present, exposure, loaded and tick events are not forwarded; the listener sees
                // only dismiss, failure and click.
                @Override
                public void onADPresent() {

                }

                @Override
                public void onADClicked() {
                    if (listener != null) {
                        listener.onClicked();
                    }
                }

                @Override
                public void onADTick(long l) {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADLoaded(long expireTimestamp) {

                }
            }, 4000);
            // This call puts the ad into the container, and the callbacks above fire after it.
            splashAD.showAd(container);
        }
    }
}
