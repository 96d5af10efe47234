package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the Kuaishou ad SDK's entry point (com.kwad.sdk.api), written from its callers in
 * this project: init keeps the config (its app id); ads load only after it. Kuaishou placeholders
 * are orange.
 */
public class KsAdSDK {
    public static final int COLOR = Color.rgb(255, 152, 0);
    public static SdkConfig config;

    public static boolean init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
        return config.appId != null;
    }

    public static KsLoadManager getLoadManager() {
        return new KsLoadManager();
    }
}
