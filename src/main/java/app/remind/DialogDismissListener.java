/*
 * Click listener that dismisses the dialog it was clicked in, for any button; the MainActivity
 * argument is not stored.
 */
package app.remind;

import android.content.DialogInterface;

import com.android.popupremind.MainActivity;

/**
 * Dismisses the current dialog.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(MainActivity mainActivity) {
    }
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
