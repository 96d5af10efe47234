/*
 * Loads a reward video through KsAdSDK's load manager and keeps the first ad; showAD() attaches an
 * interaction listener and then plays the ad over the weakly held activity. Load errors, empty
 * results and playback errors all reach the listener's onFailed. The SDK's start, end, reward,
 * skip, click and dismiss events map one to one to onADShow, onVideoComplete, onReward,
 * onSkippedVideo, onADClicked and onADClosed. destroy() releases nothing.
 */
package ads;

import ads.internal.RewardVideoAdBase;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * Adapts a KsAdSDK reward video ad to RewardVideoADListener, using the inherited placementId,
 * listener and activityRef.
 */
public class KuaishouRewardVideoAd extends RewardVideoAdBase {
    /**
     * Set only by a load that returns a non-empty list; showAD() does nothing while it is null.
     */
    public KsRewardVideoAd rewardVideoAd;

    public KuaishouRewardVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD() {
        // placementId must be decimal digits, as for the other Kuaishou ads.
        KsScene scene = new KsScene.Builder(Long.parseLong(placementId)).build();
        // Long.parseLong above throws NumberFormatException for text that is not a number, before
        // any request is made; results come only through this listener.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The SDK's integer code and message become the ADError.
                if (listener != null)
                    listener.onFailed(new ADError(i, s));
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // Only the first ad is kept; a null or empty list is reported as a failed request.
                if (list != null && list.size() > 0) {
                    rewardVideoAd = list.get(0);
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
    public void showAD() {
        // Does nothing until an ad has loaded and while the activity is gone.
        if (rewardVideoAd != null && activityRef != null && activityRef.get() != null) {
            // The listener is set before showRewardVideoAd, so playback events from this show
            // reach it.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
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
                    if (listener != null)
                        listener.onADShow();
                }

                @Override
                public void onRewardVerify() {
                    if (listener != null)
                        listener.onReward();
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null)
                        listener.onSkippedVideo();
                }
            });
            // Plays with a default configuration from an empty builder.
            rewardVideoAd.showRewardVideoAd(activityRef.get(), new KsVideoPlayConfig.Builder().build());
        }
    }

    /**
     * Nothing is released, and rewardVideoAd stays set.
     */
    @Override
    public void destroy() {

    }
}
