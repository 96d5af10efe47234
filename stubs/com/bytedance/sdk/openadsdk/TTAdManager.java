package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's manager (com.bytedance.sdk.openadsdk), as
 * TTAdSdk.getAdManager() hands it out.
 */
public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
