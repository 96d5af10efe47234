/*
 * Runs the main screen. On creation it restores ad-display flags from shared preferences, starts a
 * background fetch of version and ad settings, sets up bottom navigation, and may open a splash
 * screen, load an interstitial and show a text ad dialog. The update check runs in two passes. On
 * the first pass checkForUpdate has no version data, so it starts updateTask on a new thread. That
 * thread scrapes an HTML page, stores the results in fields, applies ad settings through
 * setADConfig and posts checkForUpdate back to the UI thread, which compares versions and may show
 * the update dialog. ConfigData, obtained from the Application object, is the state shared by both
 * threads.
 */
package com.android.popupremind;

import ads.internal.TextBuilders;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zh.pocket.PocketSdk;
import com.zh.pocket.ads.interstitial.InterstitialAD;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.remind.DialogDismissListener;
import app.remind.InterstitialAdHandler;
import app.remind.PrefsHelper;
import app.remind.RemindDatabase;

import databinding.ActivityMainBinding;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Newest version text scraped by updateTask; null until the fetch succeeds, and kept null when
     * the value cell is absent.
     */
    public String newVersion;
    /**
     * Download link scraped by updateTask; an empty result is stored as null so the dialog falls
     * back to its generic tip.
     */
    public String downloadUrl;
    public String appVersion;
    public ConfigData config;
    public ActivityMainBinding binding;

    public InterstitialAD interstitialAd;
    /**
     * Epoch milliseconds of the last ad dialog, restored from preferences in onCreate; 0 means
     * none has been recorded, which disables the once-per-day check.
     */
    public long lastAdShowTime = 0;
    /**
     * Number of ad dialogs shown so far, restored from preferences and compared against
     * config.maxAdShowCount.
     */
    public int adShowCount = 0;

    /**
     * Returns true only when it shows the update dialog. With no version data it starts updateTask
     * and returns false, so the first call only triggers the fetch and the call posted back by
     * updateTask does the comparison.
     */
    public final boolean checkForUpdate() {
        // Check system permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> al = new ArrayList<>();
            // Every call re-checks these four permissions, including the second call from
            // updateTask, so permissions still missing are requested again.
            String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            List<String> permList = Arrays.asList(perms);
            for (String p : permList) {
                int result = checkSelfPermission(p);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    al.add(p);
                }
            }
            if (al.size() != 0) {
                String[] strPerms = new String[al.size()];
                al.toArray(strPerms);

                // The request is asynchronous and uses code 1024. The update logic below continues
                // whether or not anything is granted.
                requestPermissions(strPerms, 1 << 10);
            }
        }

        if (newVersion != null && appVersion != null) {    // Check upgrade.
            // Only a strictly newer remote version shows the dialog; equal versions or a lower
            // remote version fall through and return false.
            if (compareVersions(newVersion, appVersion) > 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("更新提示：");
                String message = String.format("检测到新版本:%s。", newVersion);
                TextView tipTextView = new TextView(this);
                String downloadTips = "请到应用市场下载最新版本。";
                if (downloadUrl != null && downloadUrl.length() > 0) {
                    downloadTips = TextBuilders.newBuilder("下载链接为：").append(downloadUrl).toString();
                }
                SpannableString str = new SpannableString(downloadTips);
                Linkify.addLinks(str, Linkify.WEB_URLS);
                tipTextView.setText(str);
                tipTextView.setMovementMethod(LinkMovementMethod.getInstance());
                tipTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tipTextView.setTextSize(16);
                tipTextView.setTextColor(Color.BLACK);
                dialog.setMessage(message);
                dialog.setCancelable(true);
                dialog.setView(tipTextView);
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming ends the whole process. Because the dialog is cancelable,
                        // dismissing it with back keeps the app running.
                        System.exit(0); // End process.
                    }
                });
                dialog.create().show();
                return true;
            }
        } else { // Get upgrade info.
            // Reached when either version is still null, including when getVersion failed, so
            // every call in that state starts another fetch thread.
            new Thread(updateTask).start();
        }
        return false;

    }

    /** Compares dotted versions part by part, digits as numbers, so 1.10 is newer than 1.9. */
    static int compareVersions(String a, String b) {
        // The sign of the result is what matters, not its size. Example: "1.10" vs "1.9" compares
        // 10 with 9 numerically and returns a positive value.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < x.length && i < y.length; i++) {
            // BigInteger avoids overflow on long digit runs. A part that is not purely digits,
            // such as "2b", is compared as text ignoring case, so "2b" vs "10" compares '2' with
            // '1' and counts as newer.
            int c = x[i].matches("\\d+") && y[i].matches("\\d+") ? new BigInteger(x[i]).compareTo(new BigInteger(y[i])) : x[i].compareToIgnoreCase(y[i]);
            if (c != 0) return c;
        }
        // When all shared parts are equal the longer version wins, so "1.2.0" vs "1.2" returns 1.
        // This is why "1.2.0" counts as newer than "1.2".
        return x.length - y.length;
    }

    /**
     * Reads the installed versionName; returns null if the package lookup fails, which keeps
     * checkForUpdate from ever comparing.
     */
    private String getVersion() {
        Context context = getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs off the UI thread. Its locals shadow the fields of the same names and are copied into
     * the fields only after the network attempt, so a failed request still clears newVersion and
     * downloadUrl.
     */
    public Runnable updateTask = new Runnable() {
        @Override
        public void run() {
            appVersion = getVersion();

            String newVersion = null;
            String downloadUrl = null;
            String adConfig = null;
            try {
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .callTimeout(10, TimeUnit.SECONDS)
                        .pingInterval(3, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build();
                FormBody.Builder formBuilder = new FormBody.Builder();
                // The POST carries these fixed form fields unchanged on every request.
                formBuilder.add("time", "1111");
                formBuilder.add("name", "version");
                formBuilder.add("tips", "输入key");
                formBuilder.add("tits", "---0---");
                formBuilder.add("button", "立即查询");
                FormBody formBody = formBuilder.build();

                // The server base comes from a system property, with a built-in default, and the
                // fixed path is appended after a slash.
                String url = String.format("%s/%s", System.getProperty("popupremind.update.url", "https://update-server.example"), "index.php?w=soo&t=20210906-160527");
                Request request = new Request.Builder().url(url).post(formBody).build();
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    final String html_str = response.body().string();
                    {
                        String tag = "<td data-label=\"value\">";
                        int index_begin = html_str.indexOf(tag);
                        // A tag found at index 0 is treated as missing, as is an absent tag (-1).
                        // The text between the tag and the next closing td is taken verbatim.
                        if (index_begin > 0) {
                            int index_end = html_str.indexOf("</td>", index_begin);
                            if (index_end > 0) {
                                newVersion = html_str.substring(index_begin + tag.length(), index_end);
                            }
                        }
                    }
                    {
                        String tag = "<td data-label=\"path\">";
                        int index_begin = html_str.indexOf(tag);
                        if (index_begin > 0) {
                            int index_end = html_str.indexOf("</td>", index_begin);
                            if (index_end > 0) {
                                downloadUrl = html_str.substring(index_begin + tag.length(), index_end);
                                index_begin = downloadUrl.lastIndexOf("http");
                                index_end = downloadUrl.lastIndexOf("</div>");
                                if (index_begin >= 0 && index_end > 0 && index_end > index_begin) {
                                    downloadUrl = downloadUrl.substring(index_begin, index_end);
                                } else {
                                    downloadUrl = null;
                                }
                            }
                        }
                    }
                    {
                        String tag = "<td data-label=\"config\">";
                        int index_begin = html_str.indexOf(tag);
                        if (index_begin > 0) {
                            int index_end = html_str.indexOf("</td>", index_begin);
                            if (index_end > 0) {
                                adConfig = html_str.substring(index_begin + tag.length(), index_end);
                                // Cuts from the last "{" through the last "}" inclusive. Example:
                                // "<p>{\"showjili\":false}</p>" yields {"showjili":false}; a cell
                                // without both braces yields null.
                                index_begin = adConfig.lastIndexOf("{");
                                index_end = adConfig.lastIndexOf("}");
                                if (index_begin >= 0 && index_end > 0 && index_end > index_begin) {
                                    adConfig = adConfig.substring(index_begin, index_end + 1);
                                } else {
                                    adConfig = null;
                                }
                            }
                        }
                    }
                }
                // Reached only when the request did not throw. Any exception goes to the catch,
                // where the locals keep whatever was parsed before the failure.
                response.close();
            } catch (Exception e) {
                Log.e("GetNewestVersion", e.toString());
            }
            MainActivity.this.newVersion = newVersion;
            MainActivity.this.downloadUrl = (downloadUrl != null && downloadUrl.length() > 0) ? downloadUrl : null;
            // Posting only when both values exist means the posted checkForUpdate takes its
            // compare branch and does not start yet another fetch thread.
            if (newVersion != null && appVersion != null) {
                // The update dialog must be created on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkForUpdate();
                    }
                });
            }

            if (adConfig != null && adConfig.length() > 0) {
            } else {
                // When no config cell is found, four flags are forced on. Keys absent from this
                // default, such as showchaping, keep their current values, while adtitle,
                // adcontent and maxadshowcount are cleared by setADConfig.
                adConfig = "{\"showbanner\":true,\"showkaiping\":true,\"showmoreinfo\":true,\"showjili\":true}";
            }

            // Runs on this background thread, so config and preferences are written off the UI
            // thread.
            setADConfig(adConfig);
        }
    };
    /**
     * Applies one JSON object to config and persists each value. Boolean keys that are missing
     * leave the current value untouched. A missing adtitle, adcontent or maxadshowcount clears the
     * stored value to null or 0. A JSONException stops processing, but keys already applied stay
     * applied.
     */
    private void setADConfig(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.has("showbanner")) {
                config.showBanner = json.getBoolean("showbanner");
                PrefsHelper.putBoolean(this, "showbanner", config.showBanner);
            }
            if (json.has("showkaiping")) {
                config.showSplash = json.getBoolean("showkaiping");
                PrefsHelper.putBoolean(this, "showkaiping", config.showSplash);
            }
            if (json.has("showchaping")) {
                config.chaPing = json.getBoolean("showchaping");
                PrefsHelper.putBoolean(this, "showchaping", config.chaPing);
            }

            if (json.has("showmoreinfo")) {
                config.showMoreInfo = json.getBoolean("showmoreinfo");
                PrefsHelper.putBoolean(this, "showmoreinfo", config.showMoreInfo);
            }

            if (json.has("showjili")) {
                config.showJili = json.getBoolean("showjili");
                PrefsHelper.putBoolean(this, "showjili", config.showJili);
            }

            if (json.has("notshowlocation")) {
                config.notShowLocation = json.getBoolean("notshowlocation");
                PrefsHelper.putBoolean(this, "notshowlocation", config.notShowLocation);
            }

            if (json.has("adtitle")) {
                String title = json.getString("adtitle");
                // A title that differs from the current one resets the persisted show counter to
                // 0, so a new ad starts a fresh count. When there was no previous title, nothing
                // is reset.
                if (config.adTitle != null && title == null) {  // title changed to null.
                    PrefsHelper.putInt(this, "adshowcount", 0);
                } else if (config.adTitle != null && title != null) {  // title changed.
                    if (title.compareTo(config.adTitle) != 0) {
                        PrefsHelper.putInt(this, "adshowcount", 0);
                    }
                }
                config.adTitle = title;
                PrefsHelper.putString(this, "adtitle", title);
            } else {
                config.adTitle = null;
                PrefsHelper.putString(this, "adtitle", null);
            }

            if (json.has("adcontent")) {
                config.adContent = json.getString("adcontent");
                PrefsHelper.putString(this, "adcontent", config.adContent);
            } else {
                config.adContent = null;
                PrefsHelper.putString(this, "adcontent", config.adContent);
            }

            if (json.has("maxadshowcount")) {
                // A value of 0, which is also the default, means the ad dialog never shows,
                // because onCreate skips it once the cap is less than or equal to the count.
                config.maxAdShowCount = json.getInt("maxadshowcount");
                PrefsHelper.putInt(this, "maxadshowcount", config.maxAdShowCount);
            } else {
                config.maxAdShowCount = 0;
                PrefsHelper.putInt(this, "maxadshowcount", config.maxAdShowCount);
            }

        } catch (JSONException e) {
            Log.e("setADConfig", e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config is assigned before checkForUpdate starts the update thread that writes to it.
        config = (ConfigData) this.getApplication();
        checkForUpdate();

        // Restores the flags persisted by earlier runs, each defaulting to false. The splash,
        // interstitial and ad decisions below use these stored values, not the result of the fetch
        // just started.
        config.chaPing = getSharedPreferences("yunhuisou", MODE_PRIVATE).getBoolean("showchaping", false);
        config.showBanner = getSharedPreferences("yunhuisou", MODE_PRIVATE).getBoolean("showbanner", false);
        config.showSplash = getSharedPreferences("yunhuisou", MODE_PRIVATE).getBoolean("showkaiping", false);
        config.showMoreInfo = getSharedPreferences("yunhuisou", MODE_PRIVATE).getBoolean("showmoreinfo", false);
        config.showJili = getSharedPreferences("yunhuisou", MODE_PRIVATE).getBoolean("showjili", false);
        config.notShowLocation = getSharedPreferences("yunhuisou", MODE_PRIVATE).getBoolean("notshowlocation", false);
        PrefsHelper.getString(this, "cityhistory");
        PrefsHelper.getString(this, "keywordhistory");

        config.adTitle = PrefsHelper.getString(this, "adtitle");
        config.adContent = PrefsHelper.getString(this, "adcontent");
        config.maxAdShowCount = getSharedPreferences("yunhuisou", MODE_PRIVATE).getInt("maxadshowcount", 0);
        lastAdShowTime = getSharedPreferences("yunhuisou", MODE_PRIVATE).getLong("lastadshowtime", 0);

        adShowCount = getSharedPreferences("yunhuisou", MODE_PRIVATE).getInt("adshowcount", 0);

        PocketSdk.initSDK(this, "huawei", "YOUR_APP_ID");

        RemindDatabase db = new RemindDatabase(this);
        db.openDatabase();
        db.closeDatabase();

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

        // 启动独立的开屏界面
        if (config.showSplash) {
            // The splash screen opens on top of this activity with the start_app extra set to
            // false.
            Intent intent = new Intent(MainActivity.this, SplashADActivity.class);
            intent.putExtra("start_app", false);
            startActivity(intent);
        }

        if (config.chaPing) {
            // 插屏，拉取广告，获取Ad实例
            interstitialAd = new InterstitialAD(this, "YOUR_AD_UNIT_ID");
            InterstitialAdHandler adListener = new InterstitialAdHandler(MainActivity.this);
            interstitialAd.setInterstitialADListener(adListener);
            interstitialAd.load();
        }

        try {
            // Everything below shows the text ad. Each early return simply ends onCreate, because
            // navigation setup has already completed.
            if (config.adTitle != null && config.adTitle.length() > 0) {
                long showTime = System.currentTimeMillis();
                // Limits the ad to once per calendar day. Both timestamps are formatted as
                // yyyyMMdd in the default time zone, so 20240101 vs 20240101 returns early, while
                // any day change lets the dialog show again.
                if (config.maxAdShowCount > 0 && lastAdShowTime != 0) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                    String sT = df.format(showTime);
                    String lV = df.format(lastAdShowTime);
                    if (sT.compareTo(lV) == 0) {
                        return;
                    }
                }

                // Total cap across days. Example: with maxAdShowCount 3 and adShowCount 3 the
                // dialog is skipped; with a count of 2 it shows and the count becomes 3.
                if (config.maxAdShowCount <= adShowCount) return;

                lastAdShowTime = showTime;
                SharedPreferences.Editor editor = getSharedPreferences("yunhuisou", MODE_PRIVATE).edit();
                editor.putLong("lastadshowtime", showTime);
                // commit writes synchronously, so the timestamp is stored before the dialog
                // appears.
                editor.commit();

                ++adShowCount;
                PrefsHelper.putInt(MainActivity.this, "adshowcount", adShowCount);

                // 广告
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(config.adTitle);
                TextView adTextView = new TextView(this);
                adTextView.setText(config.adContent);
                adTextView.setTextSize(16);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are pixel values, not dp.
                lp.setMargins(8, 5, 8, 3);
                adTextView.setLayoutParams(lp);

                // Converts web addresses in the ad text into links.
                Linkify.addLinks(adTextView, Linkify.WEB_URLS);

                dialog.setCancelable(true);
                dialog.setView(adTextView);

                dialog.setCancelable(true);
                dialog.setPositiveButton("确定", new DialogDismissListener(this));

                dialog.create().show();
            }
        } catch(Exception e) {
            // Any failure while building the ad dialog is logged and the ad is skipped; the rest
            // of the screen is unaffected.
            Log.e("ad",e.getMessage());
        }
    }

}
