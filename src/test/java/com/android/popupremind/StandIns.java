/*
 * Bundles the two stub servers one test needs: start launches both and sets the default answer,
 * answer edits the update server's JSON in place, stop shuts both and repoints their address
 * properties, and waitFor polls the main looper for a condition. Tests call start in setUp and
 * stop in tearDown.
 */
package com.android.popupremind;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import stubs.AdServerStub;
import stubs.UpdateServerStub;

/**
 * The stand-in servers that MainActivity talks to, started for one test.
 */
public class StandIns {
    public AdServerStub ads;
    public UpdateServerStub update;

    /** Starts both servers; the update server answers version 1.0 and no ad switches. */
    public static StandIns start() throws Exception {
        StandIns s = new StandIns();
        s.ads = AdServerStub.start();
        s.update = UpdateServerStub.start();
        // answer returns this, so start can hand back the configured object in one step.
        return s.answer("1.0", "{}");
    }

    /** Sets the version and the ad switches (JSON) that the update server answers. */
    public StandIns answer(String version, String config) {
        // Changes the version object held in update.data, which the update server answers from, so
        // the change applies to the next request it serves.
        update.data.getAsJsonObject("version").addProperty("value", version);
        update.data.getAsJsonObject("version").add("config", JsonParser.parseString(config));
        return this;
    }

    /** Stops both servers; requests still under way then fail on this machine, not the fixed addresses. */
    public void stop() {
        ads.stop();
        update.stop();
        System.setProperty(AdServerStub.PROPERTY, "http://127.0.0.1:9/");
        System.setProperty(UpdateServerStub.PROPERTY, "http://127.0.0.1:9");
    }

    /** Runs the main looper, 20 ms at a time, until done holds (answers come from other threads). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds of real time, stopping as soon as done
        // holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        // Checking once more after the loop fails the test when the condition never held within
        // the limit.
        assertTrue(done.getAsBoolean());
    }
}
