/*
 * On a click at least 500 ms after the previous one, opens a holo-light time picker preset to the
 * current hour and minute. The chosen time goes to the fragment's timeSetListener.
 */
package remind;

import android.app.TimePickerDialog;
import android.view.View;

import com.android.popupremind.ui.dashboard.DashboardFragment;

import java.util.Calendar;

public class TimePickerClickListener implements View.OnClickListener {

    public final DashboardFragment fragment;

    public TimePickerClickListener(final DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long current = System.currentTimeMillis();
        // Same 500 ms debounce as the date picker, keyed on lastTimeClickTime. A suppressed click
        // also resets the timer.
        if (fragment.lastTimeClickTime == 0 || current - fragment.lastTimeClickTime >= 500) {//距上次点击不少于500ms才弹出对话框
            fragment.lastTimeClickTime = current;
            final Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // The final true selects 24-hour mode, so an afternoon time shows as 14:05 rather than
            // 2:05 PM.
            TimePickerDialog dialog = new TimePickerDialog(v.getContext(), TimePickerDialog.THEME_HOLO_LIGHT, fragment.timeSetListener, hour, minute, true);
            dialog.show();
        } else {
            fragment.lastTimeClickTime = current;
        }
    }
}
