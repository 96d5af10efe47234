/*
 * On a click at least 500 ms after the previous one, opens a multi-choice dialog over the
 * fragment's repeatOptions. Checked states go into a local array as the user toggles items. On
 * confirm they are joined with commas and written to repeatInput; cancel only closes the dialog.
 */
package remind;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.android.popupremind.ui.dashboard.DashboardFragment;

public class RepeatPickerClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public RepeatPickerClickListener(final DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long current = System.currentTimeMillis();
        // Same 500 ms debounce, keyed on lastRepeatClickTime. A suppressed click also resets the
        // timer.
        if (fragment.lastRepeatClickTime == 0 || current - fragment.lastRepeatClickTime >= 500) {//距上次点击不少于500ms才弹出对话框
            fragment.lastRepeatClickTime = current;
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
            builder.setTitle("新增重复");
            // Seven slots indexed by item position, all starting unchecked, so earlier choices are
            // never pre-selected.
            boolean[] repeatSets = {false, false, false, false, false, false, false};
            builder.setMultiChoiceItems(fragment.repeatOptions, repeatSets, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    repeatSets[which] = isChecked;
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String repeat = "";
                    for (int i = 0; i < repeatSets.length; i++) {
                        if (repeatSets[i]) {

                            // Decides whether a comma is needed; with options 0 and 2 checked, the
                            // loop yields option 0, then option 0 + "," + option 2.
                            if (repeat.length() <= 1) {
                                repeat = fragment.repeatOptions[i];
                            } else {
                                repeat = repeat + "," + fragment.repeatOptions[i];
                            }
                        }
                    }
                    // Becomes an empty string when nothing is checked, which clears the field.
                    fragment.repeatInput.setText(repeat);
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 点击取消，关闭对话框
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            fragment.lastRepeatClickTime = current;
        }

    }
}
