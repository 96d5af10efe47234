/*
 * Checks RewardVideoAD for each slot: the helper load records events and shows the video from
 * onADLoaded. After show, 4 s of looper time lets playback finish, and the full sequence must be
 * loaded, show, complete, reward. Clicking the top view of the activity's content before the end
 * must leave only loaded and show, with no reward. Emptying the cached config's ad list makes the
 * load fail.
 */
package com.zh.pocket.ads.reward_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import ads.internal.AdConfigCache;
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
public class RewardVideoADTest {
    @After
    public void tearDown() {
        PocketStubs.stop();
    }

    /** Loads the slot's video into events and shows it once loaded. */
    private static List<String> load(Activity activity, String slot) {
        List<String> events = new ArrayList<>();
        RewardVideoAD ad = new RewardVideoAD(activity, slot);
        ad.setRewardVideoADListener(new RewardVideoADListener() {
            // Showing from the loaded callback ties show to load, so each test needs only to wait
            // for show.
            public void onADLoaded() { events.add("loaded"); ad.showAD(); }
            public void onVideoCached() { }
            public void onADShow() { events.add("show"); }
            public void onADExposure() { }
            public void onReward() { events.add("reward"); }
            public void onADClicked() { }
            public void onVideoComplete() { events.add("complete"); }
            public void onADClosed() { }
            public void onSkippedVideo() { }
            public void onSuccess() { }
            public void onFailed(ADError error) { events.add("failed"); }
        });
        ad.loadAD();
        return events;
    }

    @Test
    public void rewardVideoOfEachSourceLoadsShowsAndRewards() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        // Each slot gets a new events list from load, so one slot's late events cannot leak into
        // the next check.
        for (String slot : new String[]{"REWARD_AD_1", "REWARD_AD_2", "REWARD_AD_3"}) {
            List<String> events = load(activity, slot);
            PocketStubs.await(() -> events.contains("show"));
            // Four seconds of looper time is enough for the video to reach complete and reward.
            // Without it, only loaded and show would have been recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // The message joins the slot and the events, so a failure names which slot produced
            // which sequence.
            assertTrue(slot + events, events.toString().equals("[loaded, show, complete, reward]"));
        }
    }

    @Test
    public void videoClosedBeforeItsEndGivesNoReward() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        List<String> events = load(activity, "REWARD_AD_2");
        PocketStubs.await(() -> events.contains("show"));
        // The video's view is expected to be the last child added to android.R.id.content, so
        // clicking it closes the video before playback ends.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After the same 4 s idle, neither complete nor reward appears, so closing early cancels
        // both.
        assertEquals("[loaded, show]", events.toString());
    }

    @Test
    public void sourceWithoutCachedCodeIdFails() throws Exception {
        Activity activity = PocketStubs.startWithSdk().get();
        // Clearing the cached ad entries leaves REWARD_AD_1 without a code id, so the load must
        // report failed.
        AdConfigCache.adConfig.getAd().clear();
        List<String> events = load(activity, "REWARD_AD_1");
        PocketStubs.await(() -> events.contains("failed"));
    }
}
