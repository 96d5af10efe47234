package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk), written from its
 * callers in this project: init keeps the config (its app id); ads load only after it. Pangle
 * placeholders are red.
 */
public class TTAdSdk {
    public static final int COLOR = Color.rgb(229, 57, 53);
    /** Error code reported when an ad is loaded before init. */
    public static final int NOT_INITIALIZED = 4000;
    public static TTAdConfig config;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * The result is reported synchronously here; the real init completes asynchronously.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config.appId == null) {
            callback.fail(NOT_INITIALIZED, "no app id");
            return;
        }
        TTAdSdk.config = config;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
