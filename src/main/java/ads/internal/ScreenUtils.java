/*
 * Screen-size helpers that read the default display through the application context from
 * AppContext. They return sizes in pixels, or in dp by dividing by the display density.
 */
package ads.internal;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class ScreenUtils {

    /**
     * 获取屏幕高度(dp)
     */
    public static int getScreenHeightDp() {
        WindowManager wm = (WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The cast truncates: 2340 px at density 3.0 gives 780 dp, and 2339 px gives 779 dp.
        return (int) (dm.heightPixels / dm.density);

    }

    /**
     * 获取屏幕宽度(dp)
     */
    public static int getScreenWidthDp() {
        WindowManager wm = (WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The width in dp is truncated in the same way as the height.
        return (int) (dm.widthPixels / dm.density);
    }

    /**
     * px转换成dp
     */
    public static int pxToDp(float pxValue) {
        final float scale = AppContext.getApplication().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest whole dp. For example, 1080 px at
        // density 2.75 is 392.7, which becomes 393 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidthPx(@NonNull Context context) {
        // The result is 0 when there is no window service.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            return point.x;
        }
        return 0;
    }


}
