/*
 * Settings screen that starts or stops RemindService with display options chosen by the user.
 * onCreateView loads the ad flags into the application config, binds the views and restores the
 * saved options (seconds or milliseconds, show time, countdown and a display count) from the same
 * shared preferences file. The radio group keeps showSecond current as the user switches, while
 * the check boxes and the number field are read only when start is pressed. Start first requires
 * the overlay permission on Android 6.0 and later, then saves the options and passes them to the
 * service as intent extras; stop only stops the service.
 */
package com.android.popupremind.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.android.popupremind.ConfigData;
import com.android.popupremind.R;
import com.android.popupremind.RemindService;
import com.google.android.material.textfield.TextInputEditText;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.nativ.NativeAD;

import app.remind.PrefsHelper;

import layout.HomeBinding;

import home.HomeBannerListener;
import home.HomeNativeListener;
import home.HomeViewModel;

public class HomeFragment extends Fragment implements View.OnClickListener {

    public HomeBinding binding;
    // intent param
    public boolean showSecond = true;
    /**
     * Display count sent to the service; a stored -1 marks it unset and is replaced by 1.
     */
    public int showNum = 0;
    // input ui
    public RadioButton secondRadio, milesecondRadio;
    public TextInputEditText showNumInput;
    public CheckBox  showTimeCheckBox, countdownCheckBox;

    public HomeViewModel viewModel;
    /**
     * Created only when the banner flag is on; otherwise it stays null.
     */
    public NativeAD nativeAD = null;
    public ConfigData config;
    public BannerAD bannerAD;
    public FrameLayout bannerContainer;

    /**
     * Reads the ad flags, binds the views, restores the saved options into the controls, attaches
     * the radio listener and then loads the native and banner ads.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Activity a = (Activity) inflater.getContext();
        config = (ConfigData) a.getApplication();
        // All four flags default to false, so ads stay off until the preference is set.
        config.showBanner = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showbanner", false);
        config.showSplash = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showkaiping", false);
        config.showMoreInfo = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showmoreinfo", false);
        config.showJili = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showjili", false);

        viewModel =
                new ViewModelProvider(this).get(HomeViewModel.class);

        View root = inflater.inflate(R.layout.fragment_home, container, false);
        CheckBox countdown = ViewBindings.findChildViewById(root, R.id.countdown);
        FrameLayout flNative = ViewBindings.findChildViewById(root, R.id.flnative);
        RadioButton milesecond = ViewBindings.findChildViewById(root, R.id.milesecond);
        RadioGroup radioGroup = ViewBindings.findChildViewById(root, R.id.radiogroup);
        RadioButton second = ViewBindings.findChildViewById(root, R.id.second);
        FrameLayout setBanner = ViewBindings.findChildViewById(root, R.id.setbanner);
        TextInputEditText shownuminput = ViewBindings.findChildViewById(root, R.id.shownuminput);
        CheckBox showtimecheckbox = ViewBindings.findChildViewById(root, R.id.showtimecheckbox);
        Button start = ViewBindings.findChildViewById(root, R.id.start);
        Button stop = ViewBindings.findChildViewById(root, R.id.stop);
        TextView textView6 = ViewBindings.findChildViewById(root, R.id.textView6);
        // report the first required view that is missing
        int missingId = 0;
        if (countdown == null) missingId = R.id.countdown;
        else if (flNative == null) missingId = R.id.flnative;
        else if (milesecond == null) missingId = R.id.milesecond;
        else if (radioGroup == null) missingId = R.id.radiogroup;
        else if (second == null) missingId = R.id.second;
        else if (setBanner == null) missingId = R.id.setbanner;
        else if (shownuminput == null) missingId = R.id.shownuminput;
        else if (showtimecheckbox == null) missingId = R.id.showtimecheckbox;
        else if (start == null) missingId = R.id.start;
        else if (stop == null) missingId = R.id.stop;
        else if (textView6 == null) missingId = R.id.textView6;
        // Creation stops here, with the missing view's resource name in the message.
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        binding = new HomeBinding((LinearLayout) root, countdown, flNative, milesecond, radioGroup, second,
                setBanner, shownuminput, showtimecheckbox, start, stop, textView6);

        // bind ui values
        secondRadio = second;
        milesecondRadio = milesecond;
        showNumInput = shownuminput;
        showTimeCheckBox = showtimecheckbox;
        countdownCheckBox = countdown;

        start.setOnClickListener(this);
        binding.stop.setOnClickListener(this);

        // These default to seconds, time shown and countdown on, so a first run checks those
        // controls.
        showSecond = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showsecond", true);
        boolean showtime = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("showtime", true);

        // The group listener is attached only further down, so these calls do not pass through it;
        // showSecond already holds the saved value.
        if(showSecond) secondRadio.setChecked(true);
        else milesecondRadio.setChecked(true);
        showTimeCheckBox.setChecked(showtime);

        boolean countDown = a.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getBoolean("countdown", true);
        countdownCheckBox.setChecked(countDown);

        // -1 means no count has been saved; the default of 1 is written back at once so later
        // reads find a real value.
        showNum = getActivity().getSharedPreferences("yunhuisou", Context.MODE_PRIVATE).getInt("shownum", -1);
        if(showNum == -1) {
            showNum = 1;
            PrefsHelper.putInt(getActivity(), "shownum", showNum);
        }
        showNumInput.setText(Integer.toString(showNum));

        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//开关开启或关闭时的动作
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An id other than the two buttons leaves showSecond unchanged.
                switch (i) {
                    case R.id.second:
                        showSecond = true;
                        break;
                    case R.id.milesecond:
                        showSecond = false;
                        break;
                }
            }
        });

        viewModel.message.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });

        // 加载原生广告
        if(config.showBanner) {
            try {
                FrameLayout flContainer = binding.flNative;
                // Loaded once per view creation into the flnative frame, with HomeNativeListener
                // receiving this fragment.
                nativeAD = new NativeAD(getActivity(), "NATIVE_AD_ID", flContainer);
                nativeAD.setNativeADListener(new HomeNativeListener(this));
                nativeAD.loadAD();
            } catch (Exception ex) {
                Log.e("show native", ex.toString());
            }
        }
        // show banner
        if(config.showBanner) {
            try {
                bannerContainer = binding.setBanner;
                // The banner goes into the setbanner frame, with HomeBannerListener receiving this
                // fragment.
                bannerAD = new BannerAD(getActivity(), "BANNER_AD_ID");
                bannerAD.setBannerADListener(new HomeBannerListener(this));
                bannerAD.loadAD(bannerContainer);
            }catch(Exception ex){
                Log.e("show banner", ex.toString());
            }
        }
        return root;
    }

    /**
     * Start saves the options and launches the service; stop halts it; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.start) {
            // The overlay permission check exists only from API 23; earlier versions go straight
            // to starting the service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the permission, a dialog offers the overlay settings for this package
                // and the click ends without starting the service, so the user must press start
                // again after granting it.
                if (!Settings.canDrawOverlays(getContext())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("允许悬浮窗口");
                    builder.setMessage("确定进入设置页面，取消退出设置。");
                    builder.setCancelable(false);
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The package: URI opens the overlay setting for this app rather than
                            // the general list.
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + config.getPackageName()));
                            startActivity(intent);
                        }
                    });
                    builder.create().show();
                    return;
                }
            }
            // The check boxes are read at click time, not tracked by listeners as showSecond is.
            boolean showTime = showTimeCheckBox.isChecked();
            boolean countDown = countdownCheckBox.isChecked();
            // The current choices are saved so the next onCreateView restores them.
            PrefsHelper.putBoolean(getActivity(), "showtime", showTime);
            PrefsHelper.putBoolean(getActivity(), "countdown", countDown);
            PrefsHelper.putBoolean(getActivity(), "showsecond", showSecond);
            Intent intent = new Intent(getContext(), RemindService.class);
            intent.putExtra("showsecond", showSecond);
            intent.putExtra("showtime", showTime);
            intent.putExtra("countdown", countDown);
            // The text is trimmed. Empty input, or a number too large for an int, keeps the
            // previous showNum, which is then saved and sent unchanged.
            String strNum = showNumInput.getText().toString().trim();
            // A non-numeric entry such as "abc" throws and is ignored, " 12 " becomes 12 after
            // trimming, and a negative entry such as "-3" parses and is saved and sent as is.
            try {
                if(strNum != null && strNum.length() > 0)
                    showNum = Integer.parseInt(strNum);
            } catch (NumberFormatException e) {
            }
            PrefsHelper.putInt(getActivity(), "shownum", showNum);
            intent.putExtra("shownum", showNum);
            // config is the Application, so the service is started from the application context.
            config.startService(intent);
        } else if (id == R.id.stop) {
            // Stopping needs only the component; this intent carries no extras.
            Intent intent = new Intent(getContext(), RemindService.class);
            config.stopService(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view hierarchy is gone after this, so the binding is dropped with it.
        binding = null;
    }

}
