/*
 * Dialog button handler that closes the dialog. Through reflection it sets mShowing on the
 * dialog's superclass to true before dismiss(), undoing a false value left by a rejected add. The
 * fragment argument is not kept.
 */
package remind;

import android.content.DialogInterface;

import com.android.popupremind.ui.dashboard.DashboardFragment;

import java.lang.reflect.Field;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(final DashboardFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            // 将mShowing变量设为true，使对话框可以关闭
            field.set(dialog, true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
