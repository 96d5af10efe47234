package remind;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.popupremind.ui.dashboard.DashboardFragment;

import java.util.Calendar;

public class DatePickerClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public DatePickerClickListener(final DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long current = System.currentTimeMillis();
        // Debounce: the dialog opens only when this is the first click or 500 ms or more have
        // passed. A suppressed click still resets lastDateClickTime, so rapid repeated clicks keep
        // being suppressed.
        if (fragment.lastDateClickTime == 0 || current - fragment.lastDateClickTime >= 500) {//距上次点击不少于500ms才弹出对话框
            fragment.lastDateClickTime = current;

            // 获取日历 控件 对象
            final Calendar calendar = Calendar.getInstance();

            // 获取 日历中的 年 对应的日历常量
            int year = calendar.get(Calendar.YEAR);

            // 获取 日历中的 月 对应的日历常量 (注意，Java中月份特殊，比传统历中的时间早一个月)
            int month = calendar.get(Calendar.MONTH);

            // 获取 日历中的 日 对应的日历常量
            int day = calendar.get(Calendar.DAY_OF_MONTH);


            // 日期控件对话框
            // 参数 ： 上下文 ；
            //           监听事件；
            //           默认选中初始的年月日
            DatePickerDialog dialog = new DatePickerDialog(v.getContext(), fragment.dateSetListener, year, month, day);
            // The month is zero-based, which is the form DatePickerDialog expects.
            dialog.show();
        } else {
            fragment.lastDateClickTime = current;
        }
    }
}
