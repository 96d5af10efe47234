/*
 * Starts the ad source SDKs and keeps their configuration current. Each source number maps to one
 * SDK (1 to GDTAdSdk, 2 to TTAdSdk, 3 to KsAdSDK). A source is started only when AdConfigCache
 * holds a non-empty app id for it. initSDK starts the sources at once from any cached config,
 * registers activity lifecycle and front/back tracking, then requests "medium/config". A
 * successful reply is saved to preferences, becomes the cached config, and starts the sources
 * again with the new ids.
 */
package com.zh.pocket;

import ads.internal.ActivityLifecycleListener;
import ads.internal.AdConfigCache;
import ads.internal.AdPrefs;
import ads.internal.ApiClient;
import ads.internal.AppContext;
import ads.internal.FrontBackManager;
import ads.internal.ScreenUtils;
import ads.internal.TextBuilders;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.Gson;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.qq.e.comm.managers.GDTAdSdk;
import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.ConfigRequestBean;
import com.zh.pocket.api.bean.ConfigResponseBean;
import com.zh.pocket.utils.ActivityFrontBackProcessor;

import java.util.Objects;

public class PocketSdk {

    private static void initLifecycleCallbacks(){
        // The Application from AppContext is dereferenced here, so it has to be set before this
        // runs.
        Application application = AppContext.getApplication();
        FrontBackManager manager = FrontBackManager.getInstance();
        Objects.requireNonNull(manager);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(manager));
        FrontBackManager.FrontBackCallback callback = ActivityFrontBackProcessor::onFrontBackChanged;
        // register the front/back callback only once
        if (!manager.callbacks.contains(callback)) {
            manager.callbacks.add(callback);
        }
    }

    /**
     * 初始化广告源sdk
     * @param context 上下文
     */
    private static void initAdSdks(Context context){
        // Each source is skipped when its app id is null or empty, so a config lacking a source
        // leaves that SDK untouched.
        if (!TextUtils.isEmpty(AdConfigCache.getAppIdBySource(1))) {
            GDTAdSdk.init(context,AdConfigCache.getAppIdBySource(1));
        }
        if (!TextUtils.isEmpty(AdConfigCache.getAppIdBySource(2))) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(AdConfigCache.getAppIdBySource(2))
                    .useTextureView(true);
            String appName;
            // The app label is read under the ScreenUtils class lock; if the lookup throws,
            // appName stays null and is passed to the builder as is.
            synchronized (ScreenUtils.class) {
                try {
                    int labelRes = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
                    appName = context.getResources().getString(labelRes);
                } catch (Exception e) {
                    e.printStackTrace();
                    appName = null;
                }
            }
            TTAdConfig config = builder
                    .appName(appName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(true)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .build();
            // Both callback bodies are empty, so the outcome of this SDK's start-up is not
            // reported anywhere.
            TTAdSdk.init(context, config, new TTAdSdk.InitCallback() {
                @Override
                public void success() {

                }

                @Override
                public void fail(int code, String msg) {

                }
            });
        }
        if (!TextUtils.isEmpty(AdConfigCache.getAppIdBySource(3))) {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(AdConfigCache.getAppIdBySource(3))
                    .showNotification(true) // 是否展示下载条
                    .debug(false)
                    .build());
        }

    }

    /**
     * 初始化广告源sdk
     * @param context 上下文
     */
    public static void init(Context context) {
        // Unlike initSDK, this only starts the ad sources; it registers no lifecycle callbacks and
        // makes no request.
        initAdSdks(context);
    }

    /**
     * 初始化广告sdk和广告源sdk以及生命周期监听
     * @param context 上下文
     * @param appId appId
     * @param appKey appKey
     */
    public static void initSDK(final Context context, String appId, final String appKey) {
        ConfigResponseBean config = AdConfigCache.adConfig;
        // A config already in AdConfigCache lets the sources start before the network reply
        // arrives.
        if ( config != null) {
            initAdSdks(context);
        }
        initLifecycleCallbacks();
        ApiClient.getInstance().request("medium/config",
                new ConfigRequestBean(appKey),
                new RequestCallback<ConfigResponseBean>() {
                    @Override
                    public void onSuccess(ConfigResponseBean resp) {
                        String s = new Gson().toJson(resp);
                        if (!TextUtils.isEmpty(s)) {
                            AdPrefs.getInstance().prefs.edit().putString("ad_config",s).apply();
                        }
                        // The cache is replaced before init(context) so that initAdSdks reads the
                        // app ids from this reply; when a config was already cached, the sources
                        // are started twice.
                        AdConfigCache.adConfig = resp;
                        init(context);
                        Log.d("PocketSdk","广告sdk初始化成功");
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // On failure only a log line is written, and AdConfigCache keeps whatever
                        // config it had.
                        Log.e("PocketSdk", TextBuilders.newBuilder("广告sdk初始化失败：").append(error.getMessage()).toString());
                    }
                });

    }
}
