/*
 * Callback contract for reward video ads, with the load, playback and closing events of
 * FullscreenVideoADListener except onPreload, plus onReward.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.error.ADError;

/**
 * Reward video events, from loading through playback to the reward.
 */
public interface RewardVideoADListener {
    void onADLoaded();

    void onVideoCached();

    void onADShow();

    void onADExposure();

    void onReward();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();

    void onSkippedVideo();

    void onSuccess();

    void onFailed(ADError error);
}
