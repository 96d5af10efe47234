/*
 * Initialises the ad SDK so it fetches its config from the stub ad server, then opens
 * SplashADActivity with start_app true and waits for the ad to fill its container, for the
 * activity to finish and for MainActivity to be launched.
 */
package com.android.popupremind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import com.zh.pocket.PocketSdk;

import ads.internal.AdConfigCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashADActivityTest {
    StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    @Test
    public void showsItsAdThenStartsTheAppAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the cached config first makes the wait below prove that initSDK fetched a fresh
        // one.
        AdConfigCache.adConfig = null;
        PocketSdk.initSDK(app, "huawei", "YOUR_APP_ID");
        StandIns.waitFor(() -> AdConfigCache.adConfig != null);
        Intent intent = new Intent(app, SplashADActivity.class).putExtra("start_app", true);
        SplashADActivity splash = Robolectric.buildActivity(SplashADActivity.class, intent).setup().get();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        // The ad view arrives asynchronously; each wait polls for up to about ten seconds.
        StandIns.waitFor(() -> container.getChildCount() > 0);
        StandIns.waitFor(splash::isFinishing);
        // start_app being true is what makes the splash screen start MainActivity before
        // finishing.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
