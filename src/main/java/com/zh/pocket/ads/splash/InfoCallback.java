/*
 * Handles the server reply to a splash ad info request. On a usable reply it stores the ad source
 * on the SplashAD, looks up the platform position id for the SplashAD's codeId and that source,
 * and builds the matching platform splash ad. It then forwards that ad's events to the SplashAD's
 * listener and shows it in the container. A null reply, a cleared activity, an empty position id
 * and a failed request all report ADError.REQUEST_ERROR to the listener, but only when a listener
 * is set.
 */
package com.zh.pocket.ads.splash;

import ads.internal.AdConfigCache;
import ads.internal.AdManagerConfig;
import core.AdManager;
import ads.internal.PangleSplashAd;
import ads.internal.GdtSplashAd;
import ads.internal.KuaishouSplashAd;
import ads.internal.SplashAdBase;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

public class InfoCallback implements RequestCallback<AdInfoResponseBean> {

    private final SplashAD splashAd;
    private final ViewGroup group;

    public InfoCallback(SplashAD splashAd, ViewGroup group) {
        this.splashAd = splashAd;
        this.group = group;
    }

    @Override
    public void onSuccess(AdInfoResponseBean bean) {
        // The activity sits behind a reference that can be cleared. With no activity there is
        // nothing to build the platform ad on, so the reply is treated as a failed request.
        if (bean == null || splashAd.activityRef.get() == null) {
            if (splashAd.listener != null) {
                splashAd.listener.onFailed(ADError.REQUEST_ERROR);
            }
            return;
        }
        // The source goes back into SplashAD, which sends it with its next ad/info request.
        splashAd.setSource(bean.getSource());
        // Lazily creates the shared AdManager with double-checked locking. The second null check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (AdManager.instance == null) {
            synchronized (AdManager.class) {
                if (AdManager.instance == null) {
                    AdManager.instance = new AdManager();
                }
            }
        }
        AdManagerConfig config = AdManager.instance.config;
        int source = bean.getSource();
        Activity activity = splashAd.activityRef.get();
        // Throws NullPointerException when AdManager has no config.
        Objects.requireNonNull(config);
        String sourceId = AdConfigCache.getSourceIdByAdId(splashAd.codeId, source);
        SplashAdBase splashAdBase;
        // pick the platform implementation by ad source
        if (TextUtils.isEmpty(sourceId)) {
            splashAdBase = null;
        } else if (source != 1) {
            if (source != 3) {
                splashAdBase = new PangleSplashAd(activity, sourceId);
            } else {
                splashAdBase = new KuaishouSplashAd(activity, sourceId);
            }
        } else {
            splashAdBase = new GdtSplashAd(activity, sourceId);
        }
        if (splashAdBase == null) {
            if (splashAd.listener != null) {
                splashAd.listener.onFailed(ADError.REQUEST_ERROR);
            }
            return;
        }
        // Each event rechecks splashAd.listener, so a listener that is cleared or set after the
        // request is respected at the time of the event.
        splashAdBase.setSplashADListener(new SplashADListener() {
            @Override
            public void onDismiss() {
                if (splashAd.listener != null) {
                    splashAd.listener.onDismiss();
                }
            }

            @Override
            public void onFailed(ADError error) {
                if (splashAd.listener != null) {
                    splashAd.listener.onFailed(error);
                }
            }

            @Override
            public void onShow() {
                if (splashAd.listener != null) {
                    splashAd.listener.onShow();
                }
            }

            @Override
            public void onClicked() {
                if (splashAd.listener != null) {
                    splashAd.listener.onClicked();
                }
            }
        });
        splashAdBase.show(group);
    }

    /**
     * Transport or parsing failures surface as the same REQUEST_ERROR as a null reply, so
     * listeners cannot tell the two apart.
     */
    @Override
    public void onFailure(Throwable throwable) {
        if (splashAd.listener != null) {
            splashAd.listener.onFailed(ADError.REQUEST_ERROR);
        }
    }
}
