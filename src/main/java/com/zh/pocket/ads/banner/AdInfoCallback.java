/*
 * Handles the server reply to a banner's "ad/info" request. It records the chosen source on the
 * BannerAD, builds a banner for that source's position id and loads it into the container. Source
 * 1 yields a GdtBannerAd and any other source a PangleBannerAd. A null reply, a missing activity,
 * an empty position id or a failed request each end in ADError.REQUEST_ERROR, sent to the banner's
 * listener when one is set.
 */
package com.zh.pocket.ads.banner;

import ads.internal.AdConfigCache;
import ads.internal.AdManagerConfig;
import ads.internal.BannerAdBase;
import ads.internal.BannerAdManager;
import ads.internal.GdtBannerAd;
import ads.internal.PangleBannerAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

public class AdInfoCallback implements RequestCallback<AdInfoResponseBean> {
    public final ViewGroup group;
    public final BannerAD ad;

    @Override
    public void onSuccess(AdInfoResponseBean resp) {
        if (resp != null && ad.activityRef.get() != null) {
            // Saving the source means the banner's next loadAD sends it back in its request.
            BannerAD.setSource(ad, resp.getSource());
            // Lazy creation with double-checked locking, so only one BannerAdManager is ever
            // assigned.
            if (BannerAdManager.instance == null) {
                synchronized (BannerAdManager.class) {
                    if (BannerAdManager.instance == null) {
                        BannerAdManager.instance = new BannerAdManager();
                    }
                }
            }
            AdManagerConfig config = BannerAdManager.instance.config;
            String placementId = ad.codeId;
            int source = resp.getSource();
            Activity activity = ad.activityRef.get();
            // A null manager config throws here, before any position id is looked up.
            Objects.requireNonNull(config);
            String positionId = AdConfigCache.getSourceIdByAdId(placementId, source);
            BannerAdBase bannerAdBase;
            // With no position id for this placement and source, nothing loads and the listener
            // gets REQUEST_ERROR.
            if (TextUtils.isEmpty(positionId)) {
                bannerAdBase = null;
            } else if (source != 1) {
                bannerAdBase = new PangleBannerAd(activity, positionId);
            } else {
                bannerAdBase = new GdtBannerAd(activity, positionId);
            }
            if (bannerAdBase == null) {
                if (ad.listener != null) {
                    ad.listener.onFailed(ADError.REQUEST_ERROR);
                }
                return;
            }
            bannerAdBase.setBannerADListener(new BannerListener(this));
            // The banner loads into the container that was given to BannerAD.loadAD.
            bannerAdBase.loadAD(group);
        } else {
            if (ad.listener != null) {
                ad.listener.onFailed(ADError.REQUEST_ERROR);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        if (ad.listener != null) {
            ad.listener.onFailed(ADError.REQUEST_ERROR);
        }
    }

    public AdInfoCallback(BannerAD ad, ViewGroup group) {

        this.ad = ad;
        this.group = group;
    }

}
