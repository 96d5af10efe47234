/*
 * Checks how InterstitialAD behaves on failure. With GDTAdSdk's app id cleared, the first load
 * fails. The listener then re-initialises GDTAdSdk, and the ad retries once, showing itself
 * (failed, loaded, exposure, success). A second load on the same object yields loaded and success
 * but no exposure. Emptying the cached config's ad list makes the load fail.
 */
package com.zh.pocket.ads.interstitial;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import ads.internal.AdConfigCache;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.PocketStubs;
import com.zh.pocket.error.ADError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialADTest {
    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    @Test
    public void failedFirstLoadIsRetriedOnceAndShown() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        // GDT is not started at the first load, so that load fails; the listener starts it.
        GDTAdSdk.appId = null;
        List<String> events = new ArrayList<>();
        InterstitialAD ad = new InterstitialAD(activity, "INTERSTITIAL_AD_1");
        ad.setInterstitialADListener(new InterstitialADListener() {
            public void onADLoaded() { events.add("loaded"); }
            public void onSuccess() { events.add("success"); }
            // Re-initialises with the same app id that initSDK set, so the retry triggered by this
            // failure finds the SDK ready.
            public void onFailed(ADError error) { events.add("failed"); GDTAdSdk.init(activity, "1110000001"); }
            public void onADExposure() { events.add("exposure"); }
            public void onADClicked() { events.add("clicked"); }
            public void onADClosed() { events.add("closed"); }
        });
        ad.load();
        PocketStubs.await(() -> events.contains("exposure"));
        // Exposure arrives without any show call from the test, so the retry after a failed first
        // load displays the ad itself.
        assertEquals("[failed, loaded, exposure, success]", events.toString());
        // a later load is not shown until asked
        events.clear();
        ad.load();
        PocketStubs.await(() -> events.contains("success"));
        // No exposure here shows that a load which succeeds first time is only prepared, not
        // displayed.
        assertEquals("[loaded, success]", events.toString());
    }

    @Test
    public void sourceWithoutCachedCodeIdFails() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        // With no cached ad entries, the code id for INTERSTITIAL_AD_1 cannot be found, and the
        // load is expected to report onFailed.
        AdConfigCache.adConfig.getAd().clear();
        List<String> events = new ArrayList<>();
        InterstitialAD ad = new InterstitialAD(activity, "INTERSTITIAL_AD_1");
        ad.setInterstitialADListener(new InterstitialADListener() {
            public void onADLoaded() { }
            public void onSuccess() { }
            public void onFailed(ADError error) { events.add("failed"); }
            public void onADExposure() { }
            public void onADClicked() { }
            public void onADClosed() { }
        });
        ad.load();
        PocketStubs.await(() -> events.contains("failed"));
    }
}
