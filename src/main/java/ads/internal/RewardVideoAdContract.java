/*
 * showAD takes no argument, so an implementation must already hold whatever it needs to show over.
 */
package ads.internal;

import com.zh.pocket.ads.reward_video.RewardVideoADListener;

/**
 * Reward video lifecycle: set a listener, load, show, then destroy.
 */
public interface RewardVideoAdContract {
    void setRewardVideoADListener(RewardVideoADListener listener);

    void loadAD();

    void showAD();

    void destroy();
}
