package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import stubs.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's reward video (com.bytedance.sdk.openadsdk): the placeholder is
 * shown over the activity, the "video" ends after AdPlaceholder.DURATION with the reward; a click
 * closes it, and a video closed before its end reports the reward as not verified.
 */
public class TTRewardVideoAd {
    public RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        View view = AdPlaceholder.create(activity, TTAdSdk.COLOR, v -> {
            listener.onAdVideoBarClick();
            AdPlaceholder.remove(v);
            listener.onAdClose();
        });
        AdPlaceholder.showOnContent(activity, view);
        listener.onAdShow();
        AdPlaceholder.later(AdPlaceholder.DURATION, () -> {
            boolean watched = view.getParent() != null;
            if (watched) listener.onVideoComplete();
            listener.onRewardVerify(watched, 1, "reward", 0, null);
        });
    }
}
