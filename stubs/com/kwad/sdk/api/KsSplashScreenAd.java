package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubs.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's splash ad (com.kwad.sdk.api): its view reports the show once
 * placed and the end after AdPlaceholder.DURATION.
 */
public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdShowError(int code, String msg);

        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    /**
     * Always true here; the real method reports whether the loaded ad can still be shown.
     */
    public boolean isAdEnable() {
        return true;
    }

    /** The caller places the view; the show is reported after that, on the main thread. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = AdPlaceholder.create(context, KsAdSDK.COLOR, v -> listener.onAdClicked());
        AdPlaceholder.later(0, listener::onAdShowStart);
        AdPlaceholder.later(AdPlaceholder.DURATION, () -> {
            AdPlaceholder.remove(view);
            listener.onAdShowEnd();
        });
        return view;
    }
}
