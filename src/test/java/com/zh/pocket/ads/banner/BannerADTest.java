/*
 * Loads BannerAD into a FrameLayout for several slots and checks where the banner's view lands and
 * which listener events fire. The first test expects BANNER_AD_1 to add one child to its container
 * and report success then exposure. It also expects BANNER_AD_2 to fill its own container. The
 * second test expects a slot the config does not know to end in ADError.REQUEST_ERROR.
 */
package com.zh.pocket.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zh.pocket.PocketStubs;
import com.zh.pocket.error.ADError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerADTest {
    /** Records the banner's events; a failure is recorded as its ADError. */
    static class Recorder implements BannerADListener {
        /**
         * Typed as Object so a failure keeps the ADError instance itself, which the error test
         * compares by identity.
         */
        final List<Object> events = new ArrayList<>();
        public void onSuccess() { events.add("success"); }
        public void onFailed(ADError error) { events.add(error); }
        public void onADClicked() { events.add("clicked"); }
        public void onADExposure() { events.add("exposure"); }
        public void onADClosed() { events.add("closed"); }
    }

    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    @Test
    public void bannersOfSourceOneAndTwoLandInTheirContainers() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        Recorder recorder = new Recorder();
        FrameLayout gdt = new FrameLayout(activity);
        BannerAD gdtBanner = new BannerAD(activity, "BANNER_AD_1");
        gdtBanner.setBannerADListener(recorder);
        gdtBanner.loadAD(gdt);
        // Waiting on isLoaded rather than on an event also covers a load that ends without calling
        // the listener.
        PocketStubs.await(() -> BannerAD.isLoaded(gdtBanner));
        assertEquals(1, gdt.getChildCount());
        // The order matters: success is expected before exposure, and no click or close happens
        // without user input.
        assertEquals("[success, exposure]", recorder.events.toString());

        FrameLayout pangle = new FrameLayout(activity);
        // No listener is set on this banner, so the only observable result is the child added to
        // its container.
        new BannerAD(activity, "BANNER_AD_2").loadAD(pangle);
        PocketStubs.await(() -> pangle.getChildCount() == 1);
    }

    @Test
    public void unknownSlotEndsInRequestError() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        Recorder recorder = new Recorder();
        BannerAD banner = new BannerAD(activity, "NO_SUCH_SLOT");
        banner.setBannerADListener(recorder);
        banner.loadAD(new FrameLayout(activity));
        PocketStubs.await(() -> !recorder.events.isEmpty());
        // assertSame requires the exact REQUEST_ERROR constant, not just any error, as the first
        // and only recorded event.
        assertSame(ADError.REQUEST_ERROR, recorder.events.get(0));
    }
}
