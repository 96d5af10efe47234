/*
 * A Runnable reschedules itself on a main-looper Handler, so every tick calls update() and posts
 * itself again. update() reloads today's reminders through loadToday() at most once per wall-clock
 * second and calls notice() for newly due ones. It then writes the clock and up to showNum
 * upcoming reminders into the overlay TextView made by showWindow(). The two parallel lists must
 * stay the same length because update() reads both by one index.
 */
package com.android.popupremind;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;

import app.remind.RemindDatabase;
import data.RemindItem;

/**
 * Keeps one floating window over other apps while it runs. The window shows the current time and
 * today's next reminders, nearest first, and is refreshed every second, or every 10 ms when
 * milliseconds are shown. A reminder that comes within its ahead seconds rings and vibrates once.
 */
public class RemindService extends Service {
    public WindowManager windowManager;
    public TextView popupView;
    /**
     * Bound to the main looper, so update() and its view changes always run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // intent params, with the defaults of HomeFragment
    public boolean showSecond = true;
    public boolean showTime = true;
    public boolean countDown = true;
    public int showNum = 1;
    // today's reminders in time order, and the time of each in milliseconds
    public ArrayList<RemindItem> todayItems = new ArrayList<>();
    public ArrayList<Long> todayTimes = new ArrayList<>();
    /**
     * today is the slash-separated date string built by loadToday. loadedSecond is the epoch
     * second of the last reload, and 0 forces the next update() to reload.
     */
    public String today;
    public long loadedSecond = 0;
    // "id date" of the reminders that have already rung or vibrated
    public HashSet<String> noticed = new HashSet<>();

    public Runnable updater = new Runnable() {
        @Override
        public void run() {
            update();
            // Posting after update() keeps one chain alive: every 1000 ms when showSecond is true,
            // else every 10 ms so the milliseconds in the clock move.
            handler.postDelayed(this, showSecond ? 1000 : 10);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart by the system brings no intent: the last settings stay.
        if (intent != null) {
            showSecond = intent.getBooleanExtra("showsecond", true);
            showTime = intent.getBooleanExtra("showtime", true);
            countDown = intent.getBooleanExtra("countdown", true);
            showNum = intent.getIntExtra("shownum", 1);
        }
        // A further start reuses the existing overlay instead of adding a second window.
        if (popupView == null) {
            showWindow();
        }
        // Dropping the pending post before calling run() keeps a single update chain. Resetting
        // loadedSecond makes this first update reload the reminders under the new settings.
        handler.removeCallbacks(updater);
        loadedSecond = 0;
        updater.run();
        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent is handled above.
        return START_STICKY;
    }

    public void showWindow() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        popupView = new TextView(this);
        popupView.setTextColor(Color.WHITE);
        popupView.setBackgroundColor(Color.argb(0xb0, 0, 0, 0));
        popupView.setPadding(16, 8, 16, 8);
        // TYPE_APPLICATION_OVERLAY is required from Android O on and older releases use
        // TYPE_PHONE; either needs the draw-over-other-apps permission.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touch modal, so key input stays with the app underneath and
        // touches outside the text pass through.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        // Pins the window to the top corner at the end side of the screen.
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager.addView(popupView, params);
    }

    /**
     * Reads today's reminders: those dated today and those whose repeat names today's weekday.
     */
    public void loadToday() {
        todayItems.clear();
        todayTimes.clear();
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. This string is compared verbatim with the date
        // column, so stored dates need the same padding and slashes.
        today = String.format("%4d/%02d/%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        // R.array.repeat starts on Monday, Calendar's week on Sunday (1).
        String weekday = getResources().getStringArray(R.array.repeat)[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7];
        try {
            // The file named by RemindDatabase.dbFile is opened on every reload and closed at the
            // end. An SQLException is only logged, leaving the lists with whatever rows were added
            // before it.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RemindDatabase.dbFile, null);
            // Rows come back ordered by the time column, and update() takes the first not-yet-past
            // entries in this order.
            Cursor cursor = db.rawQuery("select id,remindname,date,time,repeat,ahead,bRing,bVibrate from remind order by time", null);
            while (cursor.moveToNext()) {
                RemindItem item = new RemindItem();
                item.id = cursor.getInt(0);
                item.name = cursor.getString(1);
                item.date = cursor.getString(2);
                item.time = cursor.getString(3);
                item.repeat = cursor.getString(4);
                item.ahead = cursor.getInt(5);
                item.ring = cursor.getInt(6) > 0;
                item.vibrate = cursor.getInt(7) > 0;
                // A row belongs to today when its date equals today, or when its comma-separated
                // repeat list contains today's weekday name exactly; a null repeat counts as no
                // repeat.
                if (today.equals(item.date) || (item.repeat != null && Arrays.asList(item.repeat.split(",")).contains(weekday))) {
                    // time must read hour:minute with numeric parts. The calendar still holds
                    // today's date, so setting the hour and minute and zeroing the rest gives
                    // today's trigger time in milliseconds; for example 7:30 becomes today at
                    // 07:30:00.000.
                    String[] hourMinute = item.time.trim().split(":");
                    calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourMinute[0].trim()));
                    calendar.set(Calendar.MINUTE, Integer.parseInt(hourMinute[1].trim()));
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    // Both lists are appended together, so index i in each refers to the same
                    // reminder.
                    todayItems.add(item);
                    todayTimes.add(calendar.getTimeInMillis());
                }
            }
            cursor.close();
            db.close();
        } catch (SQLException ex) {
            Log.e("RemindService", ex.toString());
        }
    }

    public void update() {
        long now = System.currentTimeMillis();
        // the reminders are read again once a second, so new ones and a new day show up
        if (now / 1000 != loadedSecond) {
            loadedSecond = now / 1000;
            loadToday();
        }
        StringBuilder text = new StringBuilder();
        if (showTime) {
            text.append(new SimpleDateFormat(showSecond ? "HH:mm:ss" : "HH:mm:ss.SSS").format(now));
        }
        int shown = 0;
        for (int i = 0; i < todayItems.size(); i++) {
            RemindItem item = todayItems.get(i);
            long time = todayTimes.get(i);
            // due from ahead seconds before its time until its minute is over
            if (now >= time - item.ahead * 1000L && now < time + 60000 && noticed.add(item.id + " " + today)) {
                notice(item);
            }
            // Past reminders are skipped here but were still checked for notice above. shown caps
            // the list at showNum, so a showNum of 0 or less shows only the clock.
            if (time < now || shown >= showNum) continue;
            shown++;
            // The newline goes only between entries, so no blank first line appears when the clock
            // is hidden.
            if (text.length() > 0) text.append('\n');
            text.append(item.name).append("  ").append(item.time.trim());
            if (countDown) text.append("  ").append(timeLeft(time - now));
        }
        // popupView exists here because onStartCommand creates it before the first run().
        popupView.setText(text);
    }

    public String timeLeft(long millis) {
        // Integer division splits the value: 3,723,456 ms gives 3723 s, shown as 1:02:03, or as
        // 1:02:03.456 when showSecond is false. Hours are not wrapped at 24.
        long seconds = millis / 1000;
        String left = String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        return showSecond ? left : String.format("%s.%03d", left, millis % 1000);
    }

    /**
     * Rings the default notification sound and vibrates, as the reminder asks.
     */
    public void notice(RemindItem item) {
        if (item.ring) {
            // MediaPlayer.create returns null when the sound cannot be prepared, and then nothing
            // plays; the completion listener releases the player after its single play.
            MediaPlayer player = MediaPlayer.create(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (player != null) {
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
        if (item.vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Vibrates for one second.
            vibrator.vibrate(1000);
        }
    }

    @Override
    public void onDestroy() {
        // The update chain is stopped first so no tick writes to a view that is being removed.
        // Nulling popupView lets a later start build a new window.
        handler.removeCallbacks(updater);
        if (popupView != null) {
            windowManager.removeView(popupView);
            popupView = null;
        }
        super.onDestroy();
    }
}
