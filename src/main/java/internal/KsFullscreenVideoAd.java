/*
 * Loads a fullscreen video through the KsAdSDK load manager and keeps the first ad returned.
 * showAD then attaches a play listener and plays the ad on the given activity. Load outcomes reach
 * the inherited listener as onADLoaded or onFailed. Playback events reach it as onADShow,
 * onADClicked, onVideoComplete, onSkippedVideo, onADClosed or onFailed. Unlike the other loaders,
 * loadAD reads no activity from activityRef.
 */
package internal;

import ads.internal.BaseFullscreenVideoAd;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * Adapts a KsAdSDK fullscreen video ad to FullscreenVideoADListener, using the inherited
 * placementId, listener and activityRef.
 */
public class KsFullscreenVideoAd extends BaseFullscreenVideoAd {
    public KsFullScreenVideoAd fullScreenVideoAd;

    public KsFullscreenVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD() {
        // placementId must be decimal digits, as for the other Kuaishou ads.
        KsScene scene = new KsScene.Builder(Long.parseLong(placementId)).build();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The SDK's code and message are passed through as an ADError.
                if (listener != null)
                    listener.onFailed(new ADError(i, s));
            }

            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
                // Only the first ad is kept; a null or empty list is reported as a failed request.
                if (list != null && list.size() > 0) {
                    fullScreenVideoAd = list.get(0);
                    if (listener != null)
                        listener.onADLoaded();
                } else if (listener != null) {
                    listener.onFailed(ADError.REQUEST_ERROR);
                }
            }

            // The request result count is not used; only the load callbacks drive the listener.
            @Override
            public void onRequestResult(int i) {

            }
        });
    }

    @Override
    public void showAD(Activity activity) {
        // Does nothing before a successful load or without an activity, so an early call plays
        // nothing and fires no events.
        if (fullScreenVideoAd != null && activity != null) {
            // The listener is set right before the show, so events from this playback reach the
            // inherited listener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (listener != null)
                        listener.onADClicked();
                }

                @Override
                public void onPageDismiss() {
                    if (listener != null)
                        listener.onADClosed();
                }

                @Override
                public void onVideoPlayError(int errorCode, int extra) {
                    // The SDK gives no message for play errors, so a fixed text goes with the
                    // error code, and extra is dropped.
                    if (listener != null)
                        listener.onFailed(new ADError(errorCode, "广告视频播放出错"));
                }

                @Override
                public void onVideoPlayEnd() {
                    if (listener != null)
                        listener.onVideoComplete();
                }

                @Override
                public void onVideoPlayStart() {
                    // The start of play is reported as onADShow, matching the show event of the
                    // other loaders.
                    if (listener != null)
                        listener.onADShow();
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null)
                        listener.onSkippedVideo();
                }
            });
            // Plays with a default config built from an empty builder.
            fullScreenVideoAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        }
    }
}
