/*
 * Shows the saved reminders in a list backed by a SQLite table, with buttons to add and delete
 * them, and places native and banner ads when the config allows. onCreateView reads the ad flags
 * from shared preferences into the application-wide config, builds the binding and the list
 * header, then calls refreshList, which reloads every row, deletes past one-off reminders and
 * fills the adapter. The add button opens a dialog whose date, time and repeat fields are wired to
 * picker listeners that write back through the dateInput, timeInput and repeatInput fields. The
 * delete button removes the rows in the adapter's selection map and reloads the list. refreshList
 * needs the adapter, expiredIds and binding that onCreateView creates, so it must run after
 * onCreateView.
 */
package com.android.popupremind.ui.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.android.popupremind.ConfigData;
import com.android.popupremind.R;
import com.google.android.material.textfield.TextInputEditText;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.error.ADError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import app.remind.RemindDatabase;
import data.RemindItem;
import app.remind.RemindListAdapter;

import layout.DashboardBinding;

import remind.AddRemindClickListener;
import remind.BannerAdAdapter;
import remind.DatePickerClickListener;
import remind.DashboardViewModel;
import remind.DismissClickListener;
import remind.RepeatPickerClickListener;
import remind.TimePickerClickListener;

public class DashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; refreshList and loadNativeAd reach their
     * ad container through it.
     */
    public DashboardBinding binding;
    // ui
    public ListView remindList;
    /**
     * These point at fields inside the add dialog and are reassigned each time the dialog opens;
     * the date and time set listeners below write into dateInput and timeInput.
     */
    public TextInputEditText aheadInput;
    public TextInputEditText dateInput;
    public TextInputEditText timeInput;
    public TextInputEditText repeatInput;
    // adapter and data
    public RemindListAdapter adapter;
    /**
     * Filled from the repeat string array in onCreateView, before the first refreshList.
     */
    public String[] repeatOptions = null;
    /**
     * Ids of one-off reminders whose date has passed, gathered and deleted by refreshList and
     * cleared at the start of each refresh.
     */
    public ArrayList<Integer> expiredIds;

    public DashboardViewModel viewModel;
    /**
     * The current native ad, or null when none is held; refreshList and loadNativeAd destroy it
     * before replacing or dropping it.
     */
    public NativeAD nativeAD = null;
    public long lastDateClickTime = 0;
    public long lastTimeClickTime = 0;
    public long lastRepeatClickTime = 0;
    /**
     * The Application object cast to ConfigData, holding the ad flags read in onCreateView.
     */
    public ConfigData config;
    public BannerAD bannerAD;
    public FrameLayout bannerContainer;

    /**
     * Rebuilds the list from the remind table. Adapter items and selection are cleared first, so a
     * refresh also drops any checked rows. Rows come in order of the time text only, not the date,
     * and each row is kept unless it is a past reminder with no repeat.
     */
    public final void refreshList() {
        adapter.items.clear();
        adapter.selected.clear();

        expiredIds.clear();
        int i, year, month, day;
        String today;

        try {
            // A new connection is opened on each call and closed after the deletes.
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RemindDatabase.dbFile, null);
            String sql = "select id,remindname,date,time,repeat,ahead,bRing,bVibrate from remind order by time";
            Cursor cursor = db.rawQuery(sql, null);
            // With zero rows the loop is skipped, the list ends empty and the native ad branch
            // below shows its container.
            int num = cursor.getCount();
            ArrayList<RemindItem> reminders = new ArrayList<>();
            RemindItem remindItem;

            if(num > 0) {
                cursor.moveToFirst();
                do {
                    remindItem = new RemindItem();
                    remindItem.name = cursor.getString(cursor.getColumnIndex("remindname"));
                    remindItem.date = cursor.getString(cursor.getColumnIndex("date"));
                    remindItem.time = cursor.getString(cursor.getColumnIndex("time"));
                    remindItem.repeat = cursor.getString(cursor.getColumnIndex("repeat"));
                    remindItem.ahead = cursor.getInt(cursor.getColumnIndex("ahead"));
                    remindItem.ring = cursor.getInt(cursor.getColumnIndex("bRing")) > 0;
                    remindItem.vibrate = cursor.getInt(cursor.getColumnIndex("bVibrate")) > 0;
                    remindItem.id = cursor.getInt(cursor.getColumnIndex("id"));
                    // Today's date is rebuilt for every row. Calendar.MONTH counts from zero,
                    // hence month + 1, and the four-digit year with zero-padded month and day
                    // makes plain string order match calendar order for stored dates of the same
                    // yyyy/MM/dd shape.
                    Calendar calendar = Calendar.getInstance();
                    year = calendar.get(Calendar.YEAR);
                    month = calendar.get(Calendar.MONTH);
                    day = calendar.get(Calendar.DAY_OF_MONTH);
                    today = String.format("%4d/%02d/%02d", year, month + 1, day);
                    // a past reminder without repeat is removed
                    if(remindItem.date.compareTo(today) < 0) {
                        // Only a null or empty repeat string expires; a repeating reminder with a
                        // past date stays in the list.
                        if(remindItem.repeat == null || remindItem.repeat.length() <= 0) {
                            expiredIds.add(remindItem.id);
                            // In a do-while, continue still evaluates cursor.moveToNext(), so the
                            // skipped row is passed and the loop goes on.
                            continue;
                        }
                    }
                    reminders.add(remindItem);
                }while(cursor.moveToNext());
            }
            cursor.close();

            // Deletes run after the cursor is closed, one statement per expired id.
            num = expiredIds.size() ;
            if(num > 0) {
                for (i = 0; i < num; ++i) {
                    sql = "delete from remind where id == " + Integer.toString(expiredIds.get(i));
                    db.execSQL(sql);
                }
            }
            db.close();

            if(reminders.size() > 0) {
                adapter.items.addAll(reminders);
            }

            // Redraws the list from the refilled items, including the empty case.
            adapter.notifyDataSetChanged();
            // view native advertisement
            FrameLayout flNative = binding.flNative2;
            // With zero or one reminder the native ad container is shown and a new ad is
            // requested; with two or more it is hidden and any held ad is destroyed and released.
            if(reminders.size() < 2) {
                flNative.setVisibility(View.VISIBLE);
                loadNativeAd();
            } else {
                flNative.setVisibility(View.GONE);
                if (nativeAD != null) {
                    nativeAD.destroy();
                    nativeAD = null;
                }
            }
        } catch(Exception ex) {
        }
    }

    /**
     * Writes the chosen time as hour:minute with the hour space-padded, so 9:05 becomes " 9:05";
     * because refreshList orders by this text, the leading space sorts before digits and
     * single-digit hours come ahead of 10:00.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = //onTimeSet主要用来处理用户选择完时间，点击done按钮后的动作
            new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    String strTime = String.format("%2d:%02d", hourOfDay, minute);
                    timeInput.setText(strTime);
                }
            };

    /**
     * Writes the picked date as yyyy/MM/dd, the shape refreshList compares against; monthOfYear
     * counts from zero, so index 6 is written as 07.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String strDate = String.format("%4d/%02d/%02d", year, monthOfYear + 1, dayOfMonth);
            dateInput.setText(strDate);
        }
    };

    /**
     * Handles the add and delete buttons registered in onCreateView; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.addremind) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            LayoutInflater inflater = LayoutInflater.from(getContext());
            builder.setTitle("新增提醒");
            builder.setCancelable(true);
            View dialogView = inflater.inflate(R.layout.remindadd, null);
            dateInput = dialogView.findViewById(R.id.inputdate);
            dateInput.setOnClickListener(new DatePickerClickListener(this));
            timeInput = dialogView.findViewById(R.id.inputtime);
            timeInput.setOnClickListener(new TimePickerClickListener(this));
            repeatInput = dialogView.findViewById(R.id.inputrepeat);
            repeatInput.setOnClickListener(new RepeatPickerClickListener(this));
            builder.setView(dialogView);
            // This overrides the earlier setCancelable(true), so only the two buttons close the
            // dialog.
            builder.setCancelable(false);
            // Saving the new reminder is left to AddRemindClickListener, which receives this
            // fragment and the dialog view to read the inputs.
            builder.setPositiveButton("确定", new AddRemindClickListener(this, dialogView));
            builder.setNegativeButton("取消", new DismissClickListener(this));
            builder.create().show();
        } else if (id == R.id.delremind) {
            ArrayList<Integer> ids = new ArrayList<>();
            // Every key in the selection map is treated as a position in adapter.items and its row
            // id is collected, whatever its Boolean value.
            for (Map.Entry<Integer, Boolean> entry : adapter.selected.entrySet()) {
                ids.add(adapter.items.get(entry.getKey()).id);
            }
            int num = ids.size();
            // With nothing selected the click does nothing, not even a toast.
            if (num > 0) {
                try {
                    SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(RemindDatabase.dbFile, null);
                    int i;
                    String sql;
                    for (i = 0; i < num; ++i) {
                        sql = "delete from remind where id == " + Integer.toString(ids.get(i));
                        db.execSQL(sql);
                    }
                    db.close();
                } catch (SQLException ex) {
                }
                Toast toast = Toast.makeText(getContext(), "删除了" + Integer.toString(num) + "条提醒！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                toast.show();
                // Rereads the table, which also clears the selection map.
                refreshList();
            }
        }
    }

    /**
     * 加载原生广告
     */
    public final void loadNativeAd() {
        // Nothing loads when the banner flag is off, even though refreshList has already made the
        // container visible.
        if(!config.showBanner) return;
        try {
            FrameLayout flContainer = binding.flNative2;
            // Each call destroys the previous ad object and replaces the field. Repeated refreshes
            // with a short list load a fresh ad every time.
            if (nativeAD != null) nativeAD.destroy();
            // The ad is rendered into flNative2, the container refreshList shows or hides.
            nativeAD = new NativeAD(getActivity(), "NATIVE_AD_ID", flContainer);
            nativeAD.setNativeADListener(new NativeADListener() {
                @Override
                public void onADLoaded() {
                    // The ad is shown only once loading has finished.
                    nativeAD.show();
                }

                @Override
                public void onADExposure() {
                }

                @Override
                public void onADClosed() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onFailed(ADError adError) {
                    // A failed load is only logged; the container stays visible but empty.
                    Log.e("showNativeAD",adError.toString());
                }
            });
            nativeAD.loadAD();
        } catch(Exception ex) {
            Log.e("show native", ex.toString());
        }
    }

    /**
     * Builds the view in a fixed order: config flags, view lookup and binding, list header and
     * adapter, the first refreshList, and last the banner.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The inflater's context must be the hosting Activity, or this cast throws.
        Activity a = (Activity) inflater.getContext();
        config = (ConfigData) a.getApplication();
        // All four flags default to false, so ads stay off until the preference is set.
        config.showBanner = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showbanner", false);
        config.showSplash = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showkaiping", false);
        config.showMoreInfo = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showmoreinfo", false);
        config.showJili = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showjili", false);

        // Created before refreshList, which clears and fills it.
        expiredIds = new ArrayList<>();

        viewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        Button addRemind = ViewBindings.findChildViewById(root, R.id.addremind);
        Button delRemind = ViewBindings.findChildViewById(root, R.id.delremind);
        FrameLayout flNative2 = ViewBindings.findChildViewById(root, R.id.flnative2);
        FrameLayout orderAdContainer = ViewBindings.findChildViewById(root, R.id.orderadcontainer);
        ListView showRemind = ViewBindings.findChildViewById(root, R.id.showremind);
        // report the first required view that is missing
        int missingId = 0;
        if (addRemind == null) missingId = R.id.addremind;
        else if (delRemind == null) missingId = R.id.delremind;
        else if (flNative2 == null) missingId = R.id.flnative2;
        else if (orderAdContainer == null) missingId = R.id.orderadcontainer;
        else if (showRemind == null) missingId = R.id.showremind;
        // Creation stops here, with the missing view's resource name in the message.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = new DashboardBinding((ConstraintLayout) root, addRemind, delRemind, flNative2, orderAdContainer, showRemind);

        viewModel.message.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });

        remindList = binding.showRemind;
        LayoutInflater theInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View theHeader = theInflater.inflate(R.layout.remindlistheader, null);
        TextView theValue = theHeader.findViewById(R.id.remindname);
        theValue.setText("提醒事项");
        theValue.setBackgroundColor(Color.rgb(0x29,0xb6,0xf6));
        theValue.setTextColor(Color.WHITE);
        theValue = theHeader.findViewById(R.id.datetime);
        theValue.setText("提醒时间");
        theValue.setBackgroundColor(Color.rgb(0x29,0xb6,0xf6));
        theValue.setTextColor(Color.WHITE);
        // As a header view it sits above the adapter rows, so ListView positions run one ahead of
        // adapter item indexes.
        remindList.addHeaderView(theHeader);

        ArrayList<RemindItem> reminders = new ArrayList<>();
        // The adapter starts with an empty list; refreshList fills its items.
        adapter = new RemindListAdapter(getContext(), reminders);
        remindList.setAdapter(adapter);

        binding.addRemind.setOnClickListener(this);
        binding.delRemind.setOnClickListener(this);

        repeatOptions = getResources().getStringArray(R.array.repeat);
        refreshList();

        // show banner
        if(config.showBanner) {
            try {
                bannerContainer = binding.orderAdContainer;
                // The banner is loaded into the orderadcontainer frame, and BannerAdAdapter
                // receives this fragment for its callbacks.
                bannerAD = new BannerAD(getActivity(), "BANNER_AD_ID");
                bannerAD.setBannerADListener(new BannerAdAdapter(this));
                bannerAD.loadAD(bannerContainer);
            }catch(Exception ex){
                Log.e("show banner", ex.toString());
            }
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy is gone after this, so the binding is dropped with it.
        binding = null;
    }

}
