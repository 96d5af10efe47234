package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import stubs.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's fullscreen video (com.bytedance.sdk.openadsdk): the placeholder
 * is shown over the activity, the "video" ends after AdPlaceholder.DURATION; a click closes it.
 */
public class TTFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        View view = AdPlaceholder.create(activity, TTAdSdk.COLOR, v -> {
            listener.onAdVideoBarClick();
            AdPlaceholder.remove(v);
            listener.onAdClose();
        });
        AdPlaceholder.showOnContent(activity, view);
        listener.onAdShow();
        AdPlaceholder.later(AdPlaceholder.DURATION, listener::onVideoComplete);
    }
}
