/*
 * Checks that SplashAD.show places one view in the given container for SPLASH_AD_3. The test
 * expects onShow, then onDismiss after 5 s of main-looper time, with no click and no failure.
 */
package com.zh.pocket.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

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
public class SplashADTest {
    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    @Test
    public void splashShowsInContainerAndReportsDismissal() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        List<String> events = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        // Unlike the other ad types, no separate load call is made; show alone fetches and
        // displays.
        SplashAD splash = new SplashAD(activity, "SPLASH_AD_3");
        splash.setSplashADListener(new SplashADListener() {
            public void onDismiss() { events.add("dismiss"); }
            public void onFailed(ADError error) { events.add("failed"); }
            public void onShow() { events.add("show"); }
            public void onClicked() { events.add("clicked"); }
        });
        splash.show(container);
        // One child in the container marks the splash as shown, before any time has passed.
        PocketStubs.await(() -> container.getChildCount() == 1);
        // Five seconds of looper time lets the splash run out and dismiss itself. Without it, only
        // show would be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[show, dismiss]", events.toString());
    }
}
