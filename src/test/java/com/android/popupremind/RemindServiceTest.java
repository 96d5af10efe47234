/*
 * Fills the remind table with four rows, starts RemindService with display options as intent
 * extras and reads back the text of its popupView, then sends a second start command with other
 * options and finally destroys the service. The service reads the same database file the test
 * wrote through RemindDatabase. Shadows of MediaPlayer and Vibrator record whether a reminder rang
 * or vibrated, which shows how often a due reminder is notified.
 */
package com.android.popupremind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import app.remind.RemindDatabase;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RemindServiceTest {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since Sunday is 1 there.
     */
    static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    @Test
    public void popupShowsTimeAndTodaysNextRemindersAndNoticesOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Calendar c = Calendar.getInstance();
        // Built like the stored dates: Calendar months start at 0, hence the +1, and month and day
        // are zero padded, so 7 March 2030 gives "2030/03/07".
        String today = String.format("%4d/%02d/%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        String weekday = WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        RemindDatabase db = new RemindDatabase(app);
        db.openDatabase();
        db.database.execSQL("delete from remind");
        String sql = "insert into remind (remindname,date,time,repeat,ahead,bRing,bVibrate) values (?,?,?,?,?,?,?)";
        // Times are five characters with a space-padded hour, such as " 0:00". past is earlier
        // today, other is a one-time reminder dated in 2000, and weekly repeats on today's weekday
        // with a lead of 86400 s, one day.
        db.database.execSQL(sql, new Object[]{"past", today, " 0:00", "", 0, 1, 1});
        db.database.execSQL(sql, new Object[]{"late", today, "23:59", "", 0, 0, 0});
        db.database.execSQL(sql, new Object[]{"weekly", "2000/01/01", "23:58", "星期一," + weekday, 86400, 1, 1});
        db.database.execSQL(sql, new Object[]{"other", "2000/01/01", "23:57", "", 0, 0, 0});
        db.closeDatabase();

        ArrayList<ShadowMediaPlayer> rings = new ArrayList<>();
        // Every media source reports a 500 ms length, and each created player's shadow is
        // collected so rings can be counted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> rings.add(shadow));
        Intent intent = new Intent(app, RemindService.class).putExtra("showsecond", true)
                .putExtra("showtime", true).putExtra("countdown", true).putExtra("shownum", 5);
        ServiceController<RemindService> controller = Robolectric.buildService(RemindService.class, intent).create().startCommand(0, 1);
        RemindService service = controller.get();
        // shownum 5 still gives three lines: the clock plus the only two reminders left today.
        String[] lines = service.popupView.getText().toString().split("\n");
        assertEquals(3, lines.length);
        // showsecond and showtime give a clock line of hours, minutes and seconds.
        assertTrue(lines[0], lines[0].matches("\\d\\d:\\d\\d:\\d\\d"));
        // Rows follow time order, 23:58 before 23:59, and countdown appends the remaining time.
        assertTrue(lines[1], lines[1].matches("weekly  23:58  \\d+:\\d\\d:\\d\\d"));
        assertTrue(lines[2], lines[2].matches("late  23:59  \\d+:\\d\\d:\\d\\d"));
        // the weekly reminder is due a day ahead: it rang and vibrated once
        assertEquals(1, rings.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, rings.get(0).getState());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        vibrator.cancel();

        // A second start command on the same service replaces the options: shownum 1, no clock, no
        // seconds and no countdown.
        controller.withIntent(new Intent(app, RemindService.class).putExtra("showsecond", false)
                .putExtra("showtime", false).putExtra("countdown", false).putExtra("shownum", 1)).startCommand(0, 2);
        // Two seconds of looper time let the posted refresh run with the new options.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("weekly  23:58", service.popupView.getText().toString());
        assertFalse(shadowOf(vibrator).isVibrating());
        // No new player: the reminder that already rang does not ring again.
        assertEquals(1, rings.size());

        controller.destroy();
        // Destroying the service clears popupView.
        assertNull(service.popupView);
    }
}
