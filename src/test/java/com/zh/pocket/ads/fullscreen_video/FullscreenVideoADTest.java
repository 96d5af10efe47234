/*
 * Loads FullscreenVideoAD for several slots through one listener helper, which records events and
 * can show the video as soon as it loads. The second test hides KsAdSDK's config before the first
 * load, so that load fails. The failure callback restores the config, and the test then expects a
 * single automatic retry that loads and shows. Idling the looper 4 s lets playback reach
 * completion. A second loadAD on the same object must then load without showing, because this
 * listener never calls showAD.
 */
package com.zh.pocket.ads.fullscreen_video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.zh.pocket.PocketStubs;
import com.zh.pocket.error.ADError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoADTest {
    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    /** Records the video's events; with show set, it shows the video once loaded. */
    private static FullscreenVideoAD load(Activity activity, String slot, boolean show, List<String> events, Runnable onFailed) {
        // The anonymous listener captures ad itself, so onADLoaded can show the same object it
        // reports for.
        FullscreenVideoAD ad = new FullscreenVideoAD(activity, slot);
        ad.setFullscreenVideoADListener(new FullscreenVideoADListener() {
            public void onADLoaded() { events.add("loaded"); if (show) ad.showAD(activity); }
            public void onPreload() { }
            public void onVideoCached() { }
            public void onADShow() { events.add("show"); }
            public void onADExposure() { }
            public void onADClicked() { }
            public void onVideoComplete() { events.add("complete"); }
            public void onSkippedVideo() { }
            public void onADClosed() { }
            public void onSuccess() { }
            // onFailed runs the caller's hook after recording, which lets a test repair state
            // before the SDK retries.
            public void onFailed(ADError error) { events.add("failed"); onFailed.run(); }
        });
        ad.loadAD();
        return ad;
    }

    @Test
    public void gdtAndPangleVideosLoadAndShow() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        // Each slot gets a fresh events list, so a late event from the previous slot cannot
        // satisfy the next wait.
        for (String slot : new String[]{"FULLSCREEN_AD_1", "FULLSCREEN_AD_2"}) {
            List<String> events = new ArrayList<>();
            load(activity, slot, true, events, () -> { });
            PocketStubs.await(() -> events.contains("show"));
        }
    }

    @Test
    public void failedFirstLoadIsRetriedOnceAndShown() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        // Kuaishou is not started at the first load, so that load fails; the listener starts it.
        SdkConfig config = KsAdSDK.config;
        KsAdSDK.config = null;
        List<String> events = new ArrayList<>();
        FullscreenVideoAD ad = load(activity, "FULLSCREEN_AD_3", false, events, () -> KsAdSDK.config = config);
        PocketStubs.await(() -> events.contains("show"));
        // Four seconds of looper time lets the video play through to onVideoComplete. Without it,
        // complete would be missing from the asserted sequence.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Exactly one failed before loaded shows that the retry ran once and then showed the video
        // on its own, although show was false.
        assertEquals("[failed, loaded, show, complete]", events.toString());
        // a later load is not shown until asked
        events.clear();
        // Same object and listener, now with the config present, so this load succeeds on its
        // first attempt.
        ad.loadAD();
        PocketStubs.await(() -> events.contains("loaded"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Only loaded is recorded after the same 4 s, so this load was not shown automatically.
        assertEquals("[loaded]", events.toString());
    }
}
