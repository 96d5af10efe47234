package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubs.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's splash ad (com.bytedance.sdk.openadsdk): its view reports the
 * show once placed and the time over after AdPlaceholder.DURATION.
 */
public class TTSplashAd {
    public final View view;
    public AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public TTSplashAd(Context context) {
        view = AdPlaceholder.create(context, TTAdSdk.COLOR, v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
    }

    /**
     * This stub has no skip button, so onAdSkip is never called, unlike the real splash view.
     */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** The caller places the view; the show is reported after that, on the main thread. */
    public View getSplashView() {
        AdPlaceholder.later(0, () -> {
            if (listener != null) {
                listener.onAdShow(view, 0);
            }
        });
        AdPlaceholder.later(AdPlaceholder.DURATION, () -> {
            AdPlaceholder.remove(view);
            if (listener != null) {
                listener.onAdTimeOver();
            }
        });
        return view;
    }
}
