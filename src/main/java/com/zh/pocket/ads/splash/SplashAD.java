/*
 * Front end for splash ads that does not render anything itself. show() asks the server which ad
 * source to use for this position, and InfoCallback creates and shows the platform ad. The source
 * starts at -1 and is updated from each successful reply.
 */
package com.zh.pocket.ads.splash;

import ads.internal.ApiClient;
import ads.internal.SplashAdBase;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

/**
 * 开屏广告请求
 */
public class SplashAD extends SplashAdBase {
    /**
     * 广告来源
     */
    private int source = -1;
    private boolean requestFinished = false;

    /**
     * 开屏广告请求
     *
     * @param activity   上下文
     * @param adsenseId 广告位id
     */
    public SplashAD(Activity activity, String adsenseId) {
        super(activity, adsenseId);
    }

    /**
     * Package-private, so it is set only from this package, as InfoCallback does. The new value is
     * sent on the next show().
     */
    void setSource(int source) {
        this.source = source;
    }

    /**
     * 开屏广告显示
     *
     * @param viewGroup 容器
     */
    @Override
    public void show(ViewGroup viewGroup) {
        AdInfoRequestBean bean = new AdInfoRequestBean();
        bean.setAdsense_id(codeId);
        bean.setSource(source);
        // Asynchronous: show() returns at once, and the ad appears in viewGroup later. On a first
        // call the request carries source -1.
        ApiClient.getInstance().request("ad/info", bean, new InfoCallback(this, viewGroup));
    }
}
