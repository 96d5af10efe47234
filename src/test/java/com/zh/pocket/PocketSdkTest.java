/*
 * Runs PocketSdk.initSDK through PocketStubs.startWithSdk and checks what it leaves behind: the
 * fetched config stored in AdPrefs under ad_config, each network SDK's static app id set, and
 * front/back tracking written to the same prefs. Stopping the activity records back_time. A
 * restart within the 30 s launch_interval_time leaves launch_interval_passed false, while moving
 * back_time 31 s into the past makes the next restart set it true.
 */
package com.zh.pocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ads.internal.AdPrefs;

@RunWith(RobolectricTestRunner.class)
public class PocketSdkTest {
    @After
    public void tearDown() {
        // Every test starts its own AdServerStub through PocketStubs, so it is stopped after each
        // one.
        PocketStubs.stop();
    }

    @Test
    public void initSdkStoresConfigStartsNetworksAndWatchesFrontBack() throws Exception {
        // Clearing the three statics first means the equality checks below can pass only if
        // initSDK assigned them during this test.
        GDTAdSdk.appId = null;
        TTAdSdk.config = null;
        KsAdSDK.config = null;
        ActivityController<Activity> activity = PocketStubs.startWithSdk();
        SharedPreferences prefs = AdPrefs.getInstance().prefs;
        assertTrue(prefs.getString("ad_config", "").contains("\"launch_interval_time\":30"));
        assertEquals("1110000001", GDTAdSdk.appId);
        assertEquals("5000001", TTAdSdk.config.appId);
        assertEquals("500000001", KsAdSDK.config.appId);

        // Back and front again within launch_interval_time (30 s), then after more than 30 s.
        activity.pause().stop();
        // A positive back_time shows that the pause-and-stop itself wrote the timestamp, since the
        // default read back is 0.
        long backTime = prefs.getLong("back_time", 0);
        assertTrue(backTime > 0);
        activity.restart();
        assertFalse(prefs.getBoolean("launch_interval_passed", true));
        activity.stop();
        // 31000 ms puts the last background time one second past the 30 s interval, so the restart
        // takes the "interval passed" path without waiting in real time.
        prefs.edit().putLong("back_time", System.currentTimeMillis() - 31000).apply();
        activity.restart();
        assertTrue(prefs.getBoolean("launch_interval_passed", false));
    }
}
