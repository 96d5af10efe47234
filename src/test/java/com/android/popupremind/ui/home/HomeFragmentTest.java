/*
 * Walks the Home screen in one scenario: stored choices are restored into its controls at launch;
 * start without the overlay permission shows a dialog that opens the system overlay settings;
 * start with it saves the choices and starts RemindService with them as extras; a new activity
 * restores them; stop stops the service. The preference file is shared by both activities, which
 * is how the second one sees the first one's choices.
 */
package com.android.popupremind.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.popupremind.MainActivity;
import com.android.popupremind.R;
import com.android.popupremind.RemindService;
import com.android.popupremind.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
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
    public void restoresSavesAsksForOverlayAndStartsStopsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE);
        // showsecond false selects the other radio button, and shownum 3 appears in the input
        // field.
        prefs.edit().putBoolean("showsecond", false).putBoolean("showtime", false).putInt("shownum", 3).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) a.findViewById(R.id.milesecond)).isChecked());
        assertFalse(((CheckBox) a.findViewById(R.id.showtimecheckbox)).isChecked());
        assertEquals("3", ((TextView) a.findViewById(R.id.shownuminput)).getText().toString());

        // without the overlay permission: a dialog that leads to the settings page, no service
        ShadowSettings.setCanDrawOverlays(false);
        a.findViewById(R.id.start).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Without the permission, no service start was queued.
        assertNull(shadowOf(app).getNextStartedService());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings;
        // Other launches can sit ahead in the queue, so intents are skipped until the overlay
        // settings one turns up.
        do {
            settings = shadowOf(a).getNextStartedActivity();
        } while (!Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(settings.getAction()));
        // The data URI names this app's package, so settings opens on its own entry.
        assertEquals("package:com.android.popupremind", settings.getDataString());

        ShadowSettings.setCanDrawOverlays(true);
        a.findViewById(R.id.second).performClick();
        ((CheckBox) a.findViewById(R.id.showtimecheckbox)).setChecked(true);
        ((CheckBox) a.findViewById(R.id.countdown)).setChecked(false);
        ((TextView) a.findViewById(R.id.shownuminput)).setText(" 2 ");
        a.findViewById(R.id.start).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RemindService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("showsecond", false));
        assertTrue(started.getBooleanExtra("showtime", false));
        assertFalse(started.getBooleanExtra("countdown", true));
        assertEquals(2, started.getIntExtra("shownum", 0));
        assertTrue(prefs.getBoolean("showsecond", false));
        assertTrue(prefs.getBoolean("showtime", false));
        assertEquals(2, prefs.getInt("shownum", 0));
        // the Home screen created again brings back all four choices
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.second)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.showtimecheckbox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.countdown)).isChecked());
        assertEquals("2", ((TextView) again.findViewById(R.id.shownuminput)).getText().toString());

        // a number too large for an int keeps the last one
        ((TextView) a.findViewById(R.id.shownuminput)).setText("99999999999");
        a.findViewById(R.id.start).performClick();
        assertEquals(2, shadowOf(app).getNextStartedService().getIntExtra("shownum", 0));

        // Stop queues a stop of RemindService.
        a.findViewById(R.id.stop).performClick();
        assertEquals(RemindService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
