/*
 * Checks that NativeAD loads into a given container and shows once onADLoaded calls show. The
 * helper load wires a recording listener. show waits for exposure and asserts exactly one child
 * view in the container. NATIVE_AD_1 and NATIVE_AD_3 each get their own container. Emptying the
 * cached config's ad list makes the load fail.
 */
package com.zh.pocket.ads.nativ;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import ads.internal.AdConfigCache;
import com.zh.pocket.PocketStubs;
import com.zh.pocket.error.ADError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeADTest {
    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    /** Loads the slot's native ad into events and shows it on onADLoaded, as the dashboard does. */
    private static List<String> load(Activity activity, String slot, FrameLayout container) {
        List<String> events = new ArrayList<>();
        NativeAD ad = new NativeAD(activity, slot, container);
        ad.setNativeADListener(new NativeADListener() {
            // show is called from inside the loaded callback, so exposure can only follow loaded,
            // giving the fixed order asserted below.
            public void onADLoaded() { events.add("loaded"); ad.show(); }
            public void onADExposure() { events.add("exposure"); }
            public void onADClosed() { events.add("closed"); }
            public void onADClicked() { events.add("clicked"); }
            public void onFailed(ADError error) { events.add("failed"); }
        });
        ad.loadAD();
        return events;
    }

    private static List<String> show(Activity activity, String slot, FrameLayout container) throws Exception {
        // Returns the same list that load fills, so the events recorded while waiting are what the
        // caller asserts.
        List<String> events = load(activity, slot, container);
        PocketStubs.await(() -> events.contains("exposure"));
        // One child means the ad's view was added exactly once to the container passed to the
        // constructor.
        assertEquals(1, container.getChildCount());
        return events;
    }

    @Test
    public void nativeAdOfEachSourceShowsAfterLoaded() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        FrameLayout gdt = new FrameLayout(activity);
        assertEquals("[loaded, exposure]", show(activity, "NATIVE_AD_1", gdt).toString());
        // A separate container keeps the first ad's child from affecting the child count check for
        // the second.
        FrameLayout other = new FrameLayout(activity);
        assertEquals("[loaded, exposure]", show(activity, "NATIVE_AD_3", other).toString());
    }

    @Test
    public void sourceWithoutCachedCodeIdFails() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        // Clearing the cached ad entries leaves NATIVE_AD_1 without a code id, which is expected
        // to end in onFailed instead of loaded.
        AdConfigCache.adConfig.getAd().clear();
        List<String> events = load(activity, "NATIVE_AD_1", new FrameLayout(activity));
        PocketStubs.await(() -> events.contains("failed"));
    }
}
