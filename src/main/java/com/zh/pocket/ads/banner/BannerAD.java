/*
 * Banner entry point that asks the server which source to use through "ad/info", sending its
 * placement id and last known source, and leaves the rest of loading to AdInfoCallback.
 */
package com.zh.pocket.ads.banner;

import ads.internal.ApiClient;
import ads.internal.BannerAdBase;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.api.bean.AdInfoRequestBean;

public class BannerAD extends BannerAdBase {
    /**
     * Stays -1 until a successful reply sets it through setSource.
     */
    private int source = -1;
    private boolean loaded = false;

    public BannerAD(Activity activity, String placementId) {
        super(activity, placementId);
    }

    /**
     * These static accessors let other classes read or write the private fields; each setter
     * returns the value it stored.
     */
    public static int setSource(BannerAD ad, int source) {
        ad.source = source;
        return source;
    }

    public static boolean isLoaded(BannerAD ad) {
        return ad.loaded;
    }

    public static boolean setLoaded(BannerAD ad, boolean loaded) {
        ad.loaded = loaded;
        return loaded;
    }

    @Override
    public void loadAD(final ViewGroup container) {
        AdInfoRequestBean adInfoRequest = new AdInfoRequestBean();
        adInfoRequest.setAdsense_id(codeId);
        adInfoRequest.setSource(source);
        ApiClient.getInstance().request("ad/info", adInfoRequest,
                new AdInfoCallback(this, container));
    }

    public void destroy() {
    }
}
