/*
 * Drives MainActivity under Robolectric against the stub ad and update servers that StandIns
 * starts before each test and stops after it. A test sets the update server's answer, builds the
 * activity, then polls the main looper through StandIns.waitFor until the answer from a background
 * thread shows up in the shared preferences, a dialog or the view tree. The preferences and the
 * application's queue of started activities outlive a single activity, so start and splashStarted
 * read them across several launches in one test.
 */
package com.android.popupremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ads.internal.AdConfigCache;
import app.remind.RemindDatabase;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set anew in setUp for every test, so one test's answer never carries into the next.
     */
    StandIns standIns;
    Application app = RuntimeEnvironment.getApplication();
    /**
     * The preference file the tests read the stored ad switches from and prefill the text-ad
     * values into before a launch.
     */
    SharedPreferences prefs = app.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE);

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    /** Starts MainActivity and waits until the update server's switch key has reached the preferences. */
    MainActivity start(String key, boolean value) throws Exception {
        // Draining the started-activity queue first means a later splashStarted call sees only
        // launches made after this point.
        splashStarted();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // contains must hold as well, so a key that is still missing keeps the loop going; a key
        // left with the other value from an earlier answer also fails the comparison until the new
        // answer is stored.
        StandIns.waitFor(() -> prefs.contains(key) && prefs.getBoolean(key, !value) == value);
        return a;
    }

    /** Whether MainActivity started the splash screen (to come back) since the last call. */
    boolean splashStarted() {
        boolean found = false;
        // Pops intents until the queue is empty, so each call consumes every launch recorded since
        // the previous one.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Counts only SplashADActivity launches whose start_app extra is false; a launch
            // without the extra reads as true and is not counted.
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(SplashADActivity.class.getName())
                    && !i.getBooleanExtra("start_app", true);
        }
        return found;
    }

    @Test
    public void startsWithBottomNavigationDatabaseAndAdSdk() throws Exception {
        // Deleting the database file makes the launch create the remind table from nothing, and
        // clearing adConfig lets the final wait prove the SDK fetched a fresh config.
        new File(RemindDatabase.dbFile).delete();
        AdConfigCache.adConfig = null;
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = a.findViewById(R.id.nav_view);
        assertEquals(2, nav.getMenu().size());
        NavController navController = Navigation.findNavController(a, R.id.nav_host_fragment_activity_main);
        assertEquals(R.id.navigation_home, navController.getCurrentDestination().getId());
        assertEquals("悬浮窗", a.getSupportActionBar().getTitle().toString());
        nav.setSelectedItemId(R.id.navigation_dashboard);
        // Navigation runs through messages posted on the main looper, so the destination only
        // changes after idling it.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.navigation_dashboard, navController.getCurrentDestination().getId());
        assertEquals("提醒", a.getSupportActionBar().getTitle().toString());

        // the remind table was created
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RemindDatabase.dbFile, null, SQLiteDatabase.OPEN_READONLY);
        // moveToFirst succeeding shows the count query ran, which it can only do if the table
        // exists.
        try (Cursor c = db.rawQuery("select count(*) from remind", null)) {
            assertTrue(c.moveToFirst());
        }
        db.close();
        // the ad SDK got its config from the ad server
        StandIns.waitFor(() -> AdConfigCache.adConfig != null);
    }

    @Test
    public void newerVersionOpensTheUpdateDialogWithItsLink() throws Exception {
        MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The default answer is version 1.0; once it has arrived and the looper has run, no dialog
        // was shown.
        StandIns.waitFor(() -> "1.0".equals(same.newVersion));
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // versions compare part by part as numbers
        same.appVersion = "1.10";
        same.newVersion = "1.9";
        assertFalse(same.checkForUpdate());
        same.appVersion = "1.9";
        same.newVersion = "1.10";
        assertTrue(same.checkForUpdate());
        // Clearing the recorded dialog lets the wait below see only a dialog from the next launch.
        ShadowAlertDialog.reset();

        // Answering 1.1 makes a fresh activity show the update dialog with a download link built
        // from that version.
        standIns.answer("1.1", "{}");
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIns.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本:1.1。", shadowOf(dialog).getMessage().toString());
        assertEquals("下载链接为：http://update-server.example/download/app-1.1.apk",
                ((TextView) shadowOf(dialog).getView()).getText().toString());
    }

    @Test
    public void adSwitchesAreStoredAndUsedByTheScreens() throws Exception {
        standIns.answer("1.0", "{\"showbanner\":true,\"showkaiping\":false,\"showchaping\":true}");
        // The first launch fetches and stores the switches, the second reads them from the
        // preferences at start, which is why start is called twice.
        start("showbanner", true);
        // Each switch is stored under its own key, not only the one start waited for.
        assertTrue(prefs.getBoolean("showchaping", false));
        MainActivity a = start("showbanner", true);
        assertTrue(a.config.showBanner);
        assertTrue(a.config.chaPing);
        // the interstitial follows its own switch, not the splash one
        assertNotNull(a.interstitialAd);
        ViewGroup banner = a.findViewById(R.id.setbanner);
        // The banner container is filled asynchronously, so its child count is polled.
        StandIns.waitFor(() -> banner.getChildCount() > 0);
        // With the splash switch false, neither launch opened the splash screen.
        assertFalse(splashStarted());

        standIns.answer("1.0", "{\"showbanner\":false,\"showkaiping\":false,\"showchaping\":false}");
        // The wait inside start also proves the stored false values replaced the earlier true
        // ones.
        start("showbanner", false);
        a = start("showbanner", false);
        assertFalse(a.config.showBanner);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.setbanner)).getChildCount());
        // The chaping switch being false leaves no interstitial at all.
        assertNull(a.interstitialAd);
        assertFalse(splashStarted());
    }

    @Test
    public void splashSwitchOpensTheSplashScreenAndShowsTheInterstitialOnceLoaded() throws Exception {
        standIns.answer("1.0", "{\"showbanner\":false,\"showkaiping\":true,\"showchaping\":true}");
        start("showkaiping", true);
        // As above, only the second launch sees the stored true switch.
        MainActivity a = start("showkaiping", true);
        assertTrue(splashStarted());
        // the interstitial placeholder covers the content once it has loaded
        ViewGroup content = a.findViewById(android.R.id.content);
        // More than one child under the content view means a view was added on top of the layout.
        StandIns.waitFor(() -> content.getChildCount() > 1);
    }

    @Test
    public void textAdShowsOnceADayUpToItsCount() throws Exception {
        standIns.answer("1.0", "{\"adtitle\":\"T\",\"adcontent\":\"C\",\"maxadshowcount\":2}");
        // The dialog is checked right after setup without any wait, so it can only come from these
        // stored values, not from the server's answer.
        prefs.edit().putString("adtitle", "T").putString("adcontent", "C").putInt("maxadshowcount", 2).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("T", shadowOf(dialog).getTitle().toString());
        assertEquals("C", ((TextView) shadowOf(dialog).getView()).getText().toString());
        // Showing the ad raises the stored count from 0 to 1.
        assertEquals(1, prefs.getInt("adshowcount", 0));

        // not again that day
        ShadowAlertDialog.reset();
        // A second launch straight away shows nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // a day later, but shown more than maxadshowcount times already
        prefs.edit().putLong("lastadshowtime", System.currentTimeMillis() - 86400000L).putInt("adshowcount", 3).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
