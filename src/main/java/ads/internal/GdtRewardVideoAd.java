/*
 * Adapts RewardVideoAD to the RewardVideoAdBase contract. loadAD builds and loads the ad with an
 * SDK listener that forwards each event, and showAD displays it. The listener field is read each
 * time an event fires, so a listener set after loadAD still gets later events, and a null listener
 * drops them.
 */
package ads.internal;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

import java.util.Map;

public class GdtRewardVideoAd extends RewardVideoAdBase {

    public RewardVideoAD rewardVideoAd;

    public GdtRewardVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD() {
        // With no live activity, nothing is created, rewardVideoAd keeps its earlier value and no
        // callback fires.
        if (activityRef != null && activityRef.get() != null) {
            // Each call creates a new ad object and replaces the previous one.
            rewardVideoAd = new RewardVideoAD(activityRef.get(), placementId, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    if (listener != null)
                        listener.onADLoaded();
                }

                @Override
                public void onVideoCached() {
                    if (listener != null)
                        listener.onVideoCached();
                }

                @Override
                public void onADShow() {
                    if (listener != null)
                        listener.onADShow();
                }

                @Override
                public void onADExpose() {
                    if (listener != null)
                        listener.onADExposure();
                }

                @Override
                public void onReward(Map<String, Object> map) {
                    //监听奖励
                    if (listener != null)
                        listener.onReward();
                }

                @Override
                public void onADClick() {
                    if (listener != null)
                        listener.onADClicked();
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null)
                        listener.onVideoComplete();
                }

                @Override
                public void onADClose() {
                    if (listener != null)
                        listener.onADClosed();
                }

                @Override
                public void onError(AdError adError) {
                    // The SDK error code and message are copied into an ADError unchanged.
                    if (listener != null)
                        listener.onFailed(new ADError(adError.getErrorCode(), adError.getErrorMsg()));
                }
            });
            rewardVideoAd.loadAD();
        }
    }

    /**
     * Needs an earlier loadAD that found a live activity, because rewardVideoAd is assigned only
     * there. hasShown keeps one ad from being shown twice.
     */
    @Override
    public void showAD() {
        if (!rewardVideoAd.hasShown())
            rewardVideoAd.showAD();
    }

    @Override
    public void destroy() {

    }
}
