/*
 * Loads an interstitial through KsAdSDK's load manager and keeps the first returned ad. showAD()
 * attaches an interaction listener and then calls showInterstitialAd over the weakly held
 * activity. Load errors, empty results and playback errors reach the listener's onFailed. Clicks
 * go to onADClicked. Skip, video start and video end events are dropped. close() and destroy() do
 * nothing, so the ad object stays referenced.
 */
package ads.internal;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * Adapts a KsAdSDK interstitial ad to InterstitialADListener, using the inherited codeId, listener
 * and activityRef.
 */
public class KuaishouInterstitialAd extends AbstractInterstitialAd {
    /**
     * Null until onInterstitialAdLoad gets a non-empty list; showAD() does nothing while it is
     * null.
     */
    public KsInterstitialAd interstitialAd;

    public KuaishouInterstitialAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void load() {
        // codeId must be decimal digits. Long.parseLong throws NumberFormatException for null or
        // other text before any request is made.
        KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
        // Only this listener reports the outcome; load() itself returns nothing.
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int i, String s) {
                // The SDK's integer code and message are copied into the ADError.
                if (listener != null)
                    listener.onFailed(new ADError(i, s));
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> list) {
                // Only the first ad is kept. A null or empty list is reported as a failed request.
                if (list != null && list.size() > 0) {
                    interstitialAd = list.get(0);
                    if (listener != null)
                        listener.onADLoaded();
                } else if (listener != null) {
                    listener.onFailed(ADError.REQUEST_ERROR);
                }
            }

            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    @Override
    public void close() {

    }

    @Override
    public void showAD() {
        // Does nothing until an ad has loaded and while the activity is gone.
        if (interstitialAd != null&&activityRef!=null&&activityRef.get()!=null){
            KsVideoPlayConfig videoPlayConfig
                    = new KsVideoPlayConfig.Builder().build();
            // The listener is attached before showInterstitialAd, so events from this show reach
            // it.
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listener!=null)
                        listener.onADClicked();
                }

                // onPageDismiss and onAdClosed both forward to onADClosed.
                @Override
                public void onPageDismiss() {
                    if (listener!=null)
                        listener.onADClosed();
                }

                @Override
                public void onSkippedAd() {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    // The error code is kept, extra is dropped, and the message is fixed text.
                    if (listener!=null)
                        listener.onFailed(new ADError(errorCode,"广告视频播放出错"));
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onAdClosed() {
                    if (listener!=null)
                        listener.onADClosed();
                }

                // SDK show is reported as onADExposure here, not onADShow.
                @Override
                public void onAdShow() {
                    if (listener!=null)
                        listener.onADExposure();
                }
            });
            // Shows over the activity still held by the weak reference, with the default play
            // configuration built above.
            interstitialAd.showInterstitialAd(activityRef.get(), videoPlayConfig);
        }
    }

    @Override
    public void destroy() {

    }
}
