/*
 * Stores the time the app leaves the front and, on its return, a launch_interval_passed flag
 * derived from that time. Both values live in the shared prefs of AdPrefs.
 */
package com.zh.pocket.utils;

import ads.internal.AdConfigCache;
import ads.internal.AdPrefs;

import android.content.SharedPreferences;

/**
 * Keeps in AdPrefs when the app went to the back and, when it comes to the front again, whether
 * the config's launch_interval_time (seconds) has passed since then.
 */
public class ActivityFrontBackProcessor {

    public static void onFrontBackChanged(boolean front) {
        SharedPreferences prefs = AdPrefs.getInstance().prefs;
        long now = System.currentTimeMillis();
        if (!front) {
            prefs.edit().putLong("back_time", now).apply();
            return;
        }
        long backTime = prefs.getLong("back_time", 0);
        Integer interval = AdConfigCache.adConfig == null ? null : AdConfigCache.adConfig.getLaunchIntervalTime();
        // False when the app was never in the back (backTime 0) or no config is cached; interval
        // 30 needs a gap of 30000 ms, and 1000L keeps the product long.
        boolean passed = backTime > 0 && interval != null && now - backTime >= interval * 1000L;
        prefs.edit().putBoolean("launch_interval_passed", passed).apply();
    }
}
