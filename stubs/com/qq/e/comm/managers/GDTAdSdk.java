package com.qq.e.comm.managers;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the GDT ad SDK's entry point (com.qq.e), written from its callers in this project:
 * init keeps the app id; ads load only after it. GDT placeholders are blue.
 */
public class GDTAdSdk {
    public static final int COLOR = Color.rgb(33, 150, 243);
    public static String appId;

    public static void init(Context context, String appId) {
        // This stub's init only records the app id, whereas the GDT SDK's init also starts the SDK
        // itself.
        GDTAdSdk.appId = appId;
    }
}
