package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import stubs.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's interstitial (com.kwad.sdk.api): shown as a placeholder over
 * the activity; a click on it closes it.
 */
public class KsInterstitialAd {
    public AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onAdClosed();

        void onAdShow();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        View view = AdPlaceholder.create(activity, KsAdSDK.COLOR, v -> {
            listener.onAdClicked();
            AdPlaceholder.remove(v);
            listener.onAdClosed();
        });
        AdPlaceholder.showOnContent(activity, view);
        listener.onAdShow();
    }
}
