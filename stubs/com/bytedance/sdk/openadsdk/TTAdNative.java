package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's loader (com.bytedance.sdk.openadsdk): each load delivers one
 * placeholder ad to the listener, or onError before TTAdSdk.init.
 */
public class TTAdNative {
    public final Context context;

    public TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private static boolean started(ErrorListener listener) {
        if (TTAdSdk.config == null) {
            listener.onError(TTAdSdk.NOT_INITIALIZED, "TTAdSdk not initialized");
        }
        return TTAdSdk.config != null;
    }

    /**
     * The listener is called synchronously, before this returns; the real SDK loads over the
     * network and calls back later.
     */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (started(listener)) {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, false)));
        }
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (started(listener)) {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, false)));
        }
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (started(listener)) {
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, true)));
        }
    }

    /**
     * The timeout is ignored and onTimeout is never called; the real SDK calls it when loading
     * runs past the timeout.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (started(listener)) {
            listener.onSplashAdLoad(new TTSplashAd(context));
        }
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (started(listener)) {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        }
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (started(listener)) {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        }
    }
}
