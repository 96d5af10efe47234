/*
 * Adapts TTRewardVideoAd to the RewardVideoAdBase contract in two steps. loadAD requests an ad and
 * stores it when the load callback arrives. showAD then attaches an interaction listener and shows
 * the ad. Both steps forward SDK events to the current listener if one is set, and both do nothing
 * once the activity has been collected.
 */
package ads.internal;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.error.ADError;

public class TtRewardVideoAd extends RewardVideoAdBase {
    public TTRewardVideoAd rewardVideoAd;

    public TtRewardVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD() {
        if (activityRef.get() != null) {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
            // placementId serves as the code id, and the accepted express size is the screen size
            // in dp from ScreenUtils.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placementId)
                    .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(), ScreenUtils.getScreenHeightDp())
                    .setUserID("pocket")
                    .setOrientation(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    // The SDK's int code and message go into an ADError unchanged.
                    if (listener != null)
                        listener.onFailed(new ADError(i, s));
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                    // rewardVideoAd is assigned only here, so showAD does nothing until this
                    // callback has run.
                    rewardVideoAd = ttRewardVideoAd;
                    if (listener != null)
                        listener.onADLoaded();
                }

                // Both cached overloads report the same onVideoCached event to the listener.
                @Override
                public void onRewardVideoCached() {
                    if (listener != null)
                        listener.onVideoCached();
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                    if (listener != null)
                        listener.onVideoCached();
                }
            });
        }
    }

    @Override
    public void showAD() {
        if (rewardVideoAd != null && activityRef.get() != null) {
            // The interaction listener is set before showRewardVideoAd, so events from this
            // showing reach the listener.
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (listener != null)
                        listener.onADShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    // A click on the video bar is reported as onADClicked.
                    if (listener != null)
                        listener.onADClicked();
                }

                @Override
                public void onAdClose() {
                    if (listener != null)
                        listener.onADClosed();
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null)
                        listener.onVideoComplete();
                }

                @Override
                public void onVideoError() {
                    // A playback error is reported with the fixed ADError.VIDEO_LOAD_ERROR rather
                    // than an SDK code.
                    if (listener != null)
                        listener.onFailed(ADError.VIDEO_LOAD_ERROR);
                }

                // onReward fires only when the SDK reports the reward as verified.
                @Override
                public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                    //监听奖励
                    if (b && listener != null)
                        listener.onReward();
                }

                // Skips are forwarded as onSkippedVideo. Unlike GdtRewardVideoAd, nothing in this
                // class reports onADExposure.
                @Override
                public void onSkippedVideo() {
                    if (listener != null)
                        listener.onSkippedVideo();
                }
            });
            rewardVideoAd.showRewardVideoAd(activityRef.get());
        }
    }

    @Override
    public void destroy() {

    }
}
