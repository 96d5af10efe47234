package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import stubs.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's reward video (com.kwad.sdk.api): the placeholder is shown over
 * the activity, the "video" ends after AdPlaceholder.DURATION with the reward; a click closes it.
 */
public class KsRewardVideoAd {
    public RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        View view = AdPlaceholder.create(activity, KsAdSDK.COLOR, v -> {
            listener.onAdClicked();
            AdPlaceholder.remove(v);
            listener.onPageDismiss();
        });
        AdPlaceholder.showOnContent(activity, view);
        listener.onVideoPlayStart();
        AdPlaceholder.later(AdPlaceholder.DURATION, () -> {
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
        });
    }
}
