/*
 * Handles the confirm button of the add-reminder dialog. It checks the title and time, fills in
 * today's date if none is given, builds a row from the dialog and fragment inputs and inserts it
 * into the remind table, then refreshes the fragment's list. Whether the dialog stays open is
 * steered through reflection on the mShowing field of the dialog's superclass. False keeps it on
 * screen after a rejected input or failed insert; true lets dismiss() close it.
 */
package remind;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.remind.RemindDatabase;

import com.android.popupremind.R;
import com.android.popupremind.ui.dashboard.DashboardFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.lang.reflect.Field;
import java.util.Calendar;

public class AddRemindClickListener implements DialogInterface.OnClickListener {
    public final DashboardFragment fragment;

    public final View dialogView;

    public AddRemindClickListener(DashboardFragment fragment, final View dialogView) {
        this.fragment = fragment;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String remindname = ((TextInputEditText) dialogView.findViewById(R.id.inputtitle)).getText().toString().trim();
        // The trimmed title must be 1 to 5 characters long; a six-character title shows the toast
        // and leaves the dialog open.
        if (remindname == null || remindname.length() <= 0 || remindname.length() > 5) {
            Toast toast = Toast.makeText(fragment.getContext(), "请输入提醒事项，不大于5个字！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();

            try {
                // Relies on the dialog's direct superclass declaring mShowing; if it does not, the
                // exception is only printed.
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                // 将mShowing变量设为false，表示对话框已关闭
                field.set(dialog, false);
            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
            return;
        }

        String time = fragment.timeInput.getText().toString().trim();
        // Only emptiness is checked here; the time's format comes from the picker.
        if (time == null || time.length() <= 0) {
            Toast toast = Toast.makeText(fragment.getContext(), "请输入提醒时间！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();

            try {
                Field field = dialog.getClass().getSuperclass()
                        .getDeclaredField("mShowing");
                field.setAccessible(true);
                // 将mShowing变量设为false，表示对话框已关闭
                field.set(dialog, false);
            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
            return;
        }

        String date = fragment.dateInput.getText().toString().trim();
        // A date of zero or one character counts as missing and becomes today's date, zero-padded
        // as year/month/day, with one added to Calendar.MONTH because it counts from zero.
        if (date == null || date.length() <= 1) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            date = String.format("%04d/%02d/%02d", year, month, day);
        }
        String repeat = fragment.repeatInput.getText().toString().trim();
        ContentValues values = new ContentValues();
        values.put("remindname", remindname);
        values.put("date", date);
        // the picker pads the hour with a space (" 9:05") so that times sort as text; trim() took it off
        values.put("time", String.format("%5s", time));
        values.put("repeat", repeat);

        // The view is looked up in the dialog and stored on the fragment, replacing any earlier
        // reference.
        fragment.aheadInput = dialogView.findViewById(R.id.inputahead);
        String ahead = fragment.aheadInput.getText().toString();
        if (ahead != null && ahead.trim().length() > 0) {
            // Blank, or a number too large for an int, means the column is omitted.
            try {
                values.put("ahead", Integer.valueOf(ahead.trim()));
            } catch (NumberFormatException e) {
            }
        }
        CheckBox checker = dialogView.findViewById(R.id.checkring);
        CheckBox viber = dialogView.findViewById(R.id.checkviber);
        values.put("bRing", checker.isChecked());
        values.put("bVibrate", viber.isChecked());
        // 使用ContentValues来统一添加要往表中添加的数据
        boolean saved = false;
        // The database is opened and closed for each insert, also when it fails. An SQLException
        // is logged and reported by the toast below, and the dialog stays open.
        try (SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(RemindDatabase.dbFile, null)) {
            // With CONFLICT_ABORT a constraint violation throws SQLException, which the catch
            // below turns into saved staying false.
            database.insertWithOnConflict("remind", null, values, SQLiteDatabase.CONFLICT_ABORT);
            saved = true;
        } catch (SQLException e) {
            Log.e("addtodatabase", e.getMessage());
        }

        Toast toast = Toast.makeText(fragment.getContext(), saved ? "新增成功！" : "新增失败！", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();
        try {
            // mShowing is set back to true so that dismiss() actually closes the dialog; after a
            // failed insert it is set to false, which keeps the dialog open.
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, saved);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        dialog.dismiss();

        // Runs after both a successful and a failed insert.
        fragment.refreshList();
    }
}
