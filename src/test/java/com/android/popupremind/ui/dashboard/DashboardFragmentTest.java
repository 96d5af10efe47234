/*
 * Tests the reminder tab. setUp empties the remind table through RemindDatabase and builds today's
 * date in the stored format; insert and count open the database file directly, open launches
 * MainActivity and switches to the dashboard to get the fragment, and names lists the adapter's
 * items in order. Each test then checks the sorted list, deletion of checked rows, or the add
 * dialog with its pickers and its failure path.
 */
package com.android.popupremind.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.android.popupremind.MainActivity;
import com.android.popupremind.R;
import com.android.popupremind.StandIns;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.remind.RemindDatabase;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    StandIns standIns;
    /**
     * Uses the stored yyyy/MM/dd form, for example 2030/03/07.
     */
    String today;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
        RemindDatabase db = new RemindDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        db.database.execSQL("delete from remind");
        db.closeDatabase();
        Calendar c = Calendar.getInstance();
        today = String.format("%4d/%02d/%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    static void insert(String name, String date, String time, String repeat) {
        // Opens the app's database file directly; columns not listed take the table's defaults.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RemindDatabase.dbFile, null);
        db.execSQL("insert into remind (remindname,date,time,repeat) values (?,?,?,?)", new Object[]{name, date, time, repeat});
        db.close();
    }

    static int count() {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RemindDatabase.dbFile, null);
        try (Cursor c = db.rawQuery("select count(*) from remind", null)) {
            // count(*) always yields exactly one row, so moveToFirst needs no check.
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            db.close();
        }
    }

    static DashboardFragment open() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) a.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // Idling runs the navigation so the dashboard fragment exists before it is looked up.
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // The fragment on show is the primary navigation fragment of the NavHostFragment's child
        // manager.
        return (DashboardFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static String names(DashboardFragment f) {
        StringBuilder s = new StringBuilder();
        // Every name is followed by ';', so three items read "early;week;late;".
        for (int i = 0; i < f.adapter.getCount(); i++) s.append(f.adapter.items.get(i).name).append(';');
        return s.toString();
    }

    @Test
    public void listIsSortedByTimeAndPastOneTimeRemindersAreDeleted() {
        insert("late", today, "22:00", "");
        // The hour is space padded, " 8:00", so times compare correctly as text.
        insert("gone", "2000/01/01", " 8:00", "");
        insert("week", "2000/01/01", "10:30", "星期一");
        insert("early", today, " 9:05", "");
        DashboardFragment f = open();
        // Order goes by time of day, not date: 9:05, 10:30, 22:00. The past one-time reminder is
        // gone from list and table, leaving three rows, while the repeating one dated 2000 stays.
        assertEquals("early;week;late;", names(f));
        assertEquals(3, count());
        // two or more reminders: no native ad slot
        assertEquals(View.GONE, f.binding.flNative2.getVisibility());
    }

    @Test
    public void deletesTheCheckedReminders() {
        insert("one", today, "22:00", "");
        insert("two", today, "23:00", "");
        DashboardFragment f = open();
        ListView list = f.binding.showRemind;
        // check the second reminder
        View row = f.adapter.getView(1, null, list);
        ((CheckBox) row.findViewById(R.id.checkbox)).setChecked(true);
        // Deleting removes the row, clears the selection and, with one reminder left, shows the
        // native ad slot again.
        f.binding.delRemind.performClick();
        assertEquals("删除了1条提醒！", ShadowToast.getTextOfLatestToast());
        assertEquals("one;", names(f));
        assertEquals(1, count());
        assertTrue(f.adapter.selected.isEmpty());
        assertEquals(View.VISIBLE, f.binding.flNative2.getVisibility());
    }

    @Test
    public void addsRemindersThroughTheDialogAndItsPickers() throws Exception {
        DashboardFragment f = open();
        f.binding.addRemind.performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        // no name: a toast, and the dialog stays open
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the toast be posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入提醒事项，不大于5个字！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        assertEquals(0, count());

        ((TextView) add.findViewById(R.id.inputtitle)).setText("开会");
        add.findViewById(R.id.inputdate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2 is March and the row later shows 2030/03/07.
        date.updateDate(2030, 2, 7);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.inputtime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 9:05 is stored with a space-padded hour, which the row shows after three spaces as
        // "2030/03/07   9:05".
        time.updateTime(9, 5);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.inputrepeat).performClick();
        AlertDialog repeat = ShadowAlertDialog.getLatestAlertDialog();
        // Picking items 0 and 2 makes the row show their two labels joined by a comma.
        shadowOf(repeat).clickOnItem(0);
        shadowOf(repeat).clickOnItem(2);
        repeat.getButton(Dialog.BUTTON_POSITIVE).performClick();
        ((TextView) add.findViewById(R.id.inputahead)).setText("30");
        ((CheckBox) add.findViewById(R.id.checkring)).setChecked(true);
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("新增成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isShowing());

        // a second one at noon, dated today by default, sorts after 9:05
        Thread.sleep(500);
        f.binding.addRemind.performClick();
        add = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) add.findViewById(R.id.inputtitle)).setText("午饭");
        ((TextView) add.findViewById(R.id.inputahead)).setText("99999999999");
        add.findViewById(R.id.inputtime).performClick();
        time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(12, 0);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The 2030 reminder comes first because only the time of day orders the list.
        assertEquals("开会;午饭;", names(f));
        View row = f.adapter.getView(0, null, f.binding.showRemind);
        assertEquals("2030/03/07   9:05", ((TextView) row.findViewById(R.id.datetime)).getText().toString());
        assertEquals("星期一,星期三", ((TextView) row.findViewById(R.id.repeat)).getText().toString());
        assertEquals("提前通知：30秒  响铃", ((TextView) row.findViewById(R.id.notice)).getText().toString());
    }

    @Test
    public void aFailedInsertIsReportedAndKeepsTheDialogOpen() {
        DashboardFragment f = open();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RemindDatabase.dbFile, null);
        // Dropping the table while the fragment is open makes the next insert fail.
        db.execSQL("drop table remind");
        db.close();
        f.binding.addRemind.performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) add.findViewById(R.id.inputtitle)).setText("开会");
        ((TextView) add.findViewById(R.id.inputtime)).setText(" 9:05");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("新增失败！", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the failure so the input is not lost.
        assertTrue(add.isShowing());
    }
}
