/*
 * Shared setup for the SDK tests. start starts an AdServerStub and clears the SDK's static
 * singletons. startWithSdk then calls PocketSdk.initSDK and waits until AdConfigCache holds a
 * config before building a resumed Activity. await polls a condition while draining the main
 * looper. Tests call start or startWithSdk first and stop in their @After, because server is a
 * static that both share.
 */
package com.zh.pocket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import ads.internal.AdConfigCache;
import ads.internal.AdPrefs;
import ads.internal.AppContext;
import ads.internal.FrontBackManager;
import ads.internal.MainThreadPoster;
import stubs.AdServerStub;

/** Test helper: the ad server stand-in, a fresh SDK state and waiting for the worker thread. */
public class PocketStubs {
    /**
     * Set by start and read by stop; stop dereferences it, so it must follow a start.
     */
    public static AdServerStub server;

    /** Starts the ad server stand-in and forgets the state that the last test left in statics. */
    public static void start() throws Exception {
        server = AdServerStub.start();
        // Clearing these singletons makes the next initSDK rebuild them against the current
        // Robolectric application instead of reusing objects tied to a previous test's
        // environment.
        AppContext.instance = null;
        AdPrefs.instance = null;
        MainThreadPoster.instance = null;
        AdConfigCache.adConfig = null;
        FrontBackManager.instance = null;
    }

    /** start(), then initSDK with the stand-in's app key until the config has arrived. */
    public static ActivityController<Activity> startWithSdk() throws Exception {
        start();
        PocketSdk.initSDK(RuntimeEnvironment.getApplication(), "huawei", "YOUR_APP_ID");
        // The config arrives asynchronously, so building the activity before it is cached would
        // let ad requests run without a config.
        await(() -> AdConfigCache.adConfig != null);
        return Robolectric.buildActivity(Activity.class).setup();
    }

    public static void stop() {
        server.stop();
    }

    /** Runs the main looper until cond holds, for at most 10 s. */
    public static void await(BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper runs tasks posted to it, including SDK callbacks, which would
            // otherwise never run under Robolectric's paused looper.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Reached either when cond holds or after 10 s, so a timeout fails the test here rather
        // than later.
        assertTrue(cond.getAsBoolean());
    }
}
