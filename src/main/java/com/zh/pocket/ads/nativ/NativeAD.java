/*
 * Loads and shows a native ad inside a caller-supplied container by asking the ad/info endpoint
 * which source serves the placement id, then building a source-specific NativeAd delegate that
 * receives the container. loadAD() is asynchronous: the request callback chooses the delegate,
 * wraps the caller's listener and starts the delegate's load, so show() and destroy() do nothing
 * until a response has produced a delegate. One instance keeps source, adDelegate and retry across
 * calls, which lets a failed delegate load trigger exactly one fresh request. A failed request, a
 * lost activity and a missing code id are all reported as REQUEST_ERROR.
 */
package com.zh.pocket.ads.nativ;

import ads.internal.AdConfigCache;
import ads.internal.AdManagerConfig;
import ads.internal.ApiClient;
import ads.internal.BaseNativeAd;
import ads.internal.NativeAd;
import ads.NativeAdManager;
import ads.PangleNativeAd;
import ads.GdtNativeAd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

public class NativeAD extends BaseNativeAd {

    /**
     * Null until an ad/info response yields a non-empty code id; a retry replaces it with a new
     * delegate.
     */
    private NativeAd adDelegate;
    /**
     * Sent with each request: -1 at first, then the last reported source, so a retry asks with
     * that source.
     */
    private int source = -1;
    /**
     * Set on a delegate failure and cleared when the retry loads or fails, so each load retries
     * at most once.
     */
    private boolean retry = false;

    /**
     * placementId, container and activityRef are not declared in this class, so the superclass
     * keeps them for loadAD() to read.
     */
    public NativeAD(Activity activity, String placementId, ViewGroup container) {
        super(activity, placementId, container);
    }

    @Override
    public void loadAD() {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(placementId);
        adInfoRequestBean.setSource(source);
        // The callback runs after loadAD() has returned; all later work happens there.
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean responseData) {
                // A null body or an activity that activityRef no longer yields ends the load with
                // REQUEST_ERROR.
                if (responseData != null && activityRef.get() != null) {
                    source = responseData.getSource();
                    // Creates the shared manager once, on the first native load to get here; the
                    // inner check stops a second thread from creating another.
                    if (NativeAdManager.instance == null) {
                        synchronized (NativeAdManager.class) {
                            if (NativeAdManager.instance == null) {
                                NativeAdManager.instance = new NativeAdManager();
                            }
                        }
                    }
                    AdManagerConfig config = NativeAdManager.instance.config;
                    int adSource = responseData.getSource();
                    Activity activity = activityRef.get();
                    // Throws NullPointerException if the manager has no config, before any
                    // delegate is built; the value is not used otherwise.
                    Objects.requireNonNull(config);
                    // Pick the implementation for the reported source; no code id means no ad
                    String adCodeId = AdConfigCache.getSourceIdByAdId(placementId, adSource);
                    // Only source 1 has its own implementation here. Every other source, including
                    // 3, uses PangleNativeAd.
                    adDelegate = TextUtils.isEmpty(adCodeId) ? null
                            : adSource != 1 ? new PangleNativeAd(activity, adCodeId, container) : new GdtNativeAd(activity, adCodeId, container);
                    // With no code id the call ends here as a failed request.
                    if (adDelegate == null) {
                        if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
                        return;
                    }
                    // Forwards clicks, closes, exposures, loads and failures to whatever listener
                    // is set when each event fires.
                    adDelegate.setNativeADListener(new NativeADListener() {
                        @Override
                        public void onADClicked() {
                            if (listener != null) listener.onADClicked();
                        }

                        @Override
                        public void onADClosed() {
                            if (listener != null) listener.onADClosed();
                        }

                        @Override
                        public void onADExposure() {
                            if (listener != null) listener.onADExposure();
                        }

                        @Override
                        public void onADLoaded() {
                            if (listener != null) listener.onADLoaded();
                            // A successful retry ends the retry and shows the ad without the
                            // caller calling show().
                            if (retry) {
                                retry = false;
                                show();
                            }
                        }

                        @Override
                        public void onFailed(ADError error) {
                            // The error reaches the caller even when a retry follows, so two
                            // failed attempts produce two onFailed calls and leave retry false.
                            if (listener != null) listener.onFailed(error);
                            // Retry loading once after the first failure
                            if (!retry) {
                                retry = true;
                                // Runs the whole request again; a different source or code id can
                                // give a different delegate type.
                                loadAD();
                            } else {
                                retry = false;
                            }
                        }
                    });
                    // The delegate gets the container at construction and reports back only
                    // through the wrapper.
                    adDelegate.loadAD();
                } else {
                    if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // No retry on this path: retry only follows a delegate failure, not a failed
                // ad/info request.
                if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
            }
        });
    }

    @Override
    public void show() {
        // A no-op until a delegate exists.
        if (adDelegate != null) adDelegate.show();
    }

    @Override
    public void destroy() {
        // Only the current delegate is destroyed.
        if (adDelegate != null) adDelegate.destroy();
    }
}
