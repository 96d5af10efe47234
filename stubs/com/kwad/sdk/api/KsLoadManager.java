package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Kuaishou ad SDK's loader (com.kwad.sdk.api): each load delivers one placeholder
 * ad to the listener, or onError before KsAdSDK.init.
 */
public class KsLoadManager {
    /** Error code reported when an ad is loaded before init. */
    public static final int NOT_INITIALIZED = 10001;

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);

        void onRequestResult(int adNumber);
    }

    /**
     * Calls back synchronously with exactly one ad, before this returns; the real SDK loads
     * asynchronously and reports the actual count.
     */
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (KsAdSDK.config == null || KsAdSDK.config.appId == null) {
            listener.onError(NOT_INITIALIZED, "KsAdSDK not initialized");
            return;
        }
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (KsAdSDK.config == null || KsAdSDK.config.appId == null) {
            listener.onError(NOT_INITIALIZED, "KsAdSDK not initialized");
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (KsAdSDK.config == null || KsAdSDK.config.appId == null) {
            listener.onError(NOT_INITIALIZED, "KsAdSDK not initialized");
            return;
        }
        listener.onRequestResult(1);
        listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (KsAdSDK.config == null || KsAdSDK.config.appId == null) {
            listener.onError(NOT_INITIALIZED, "KsAdSDK not initialized");
            return;
        }
        listener.onRequestResult(1);
        listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
    }
}
