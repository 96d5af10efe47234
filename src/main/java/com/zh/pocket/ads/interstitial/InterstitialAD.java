/*
 * Loads and shows an interstitial ad by first asking the ad/info endpoint which source serves the
 * given code id, then building a source-specific InterstitialAd delegate and passing calls and
 * callbacks through it. load() is asynchronous: the request callback picks the delegate, wraps the
 * caller's listener and starts the delegate's own load, so showAD(), close() and destroy() do
 * nothing until a response has produced a delegate. The fields source, adDelegate and retry are
 * shared by all calls on one instance. source feeds the next request, and retry limits reloading
 * after a delegate failure to one attempt. A failed request, a lost activity and a missing code id
 * all reach the listener as REQUEST_ERROR.
 */
package com.zh.pocket.ads.interstitial;

import ads.internal.AbstractInterstitialAd;
import ads.internal.AdConfigCache;
import ads.internal.AdManagerConfig;
import ads.internal.ApiClient;
import ads.internal.GdtInterstitialAd;
import ads.internal.InterstitialAd;
import ads.InterstitialAdManager;
import ads.internal.KuaishouInterstitialAd;
import ads.internal.PangleInterstitialAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

public class InterstitialAD extends AbstractInterstitialAd {

    /**
     * Null until an ad/info response yields a non-empty code id; each later successful response
     * replaces it with a new delegate.
     */
    private InterstitialAd adDelegate;
    /**
     * Sent with each ad/info request: -1 before any response, then the source the last response
     * reported, so a retry asks again with that source.
     */
    private int source = -1;
    /**
     * Set on a delegate failure and cleared when the retry loads or fails, so each load retries
     * at most once.
     */
    private boolean retry = false;

    public InterstitialAD(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void load() {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(codeId);
        adInfoRequestBean.setSource(source);
        // Both outcomes of this request arrive on the callback, so load() returns before any ad is
        // chosen.
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean responseData) {
                // If activityRef no longer yields an activity, or the body is null, the load fails
                // with REQUEST_ERROR and no delegate is built.
                if (responseData != null && activityRef.get() != null) {
                    source = responseData.getSource();
                    // Creates the shared manager the first time any interstitial load reaches this
                    // point; the second null check inside the lock stops two threads from both
                    // creating one.
                    if (InterstitialAdManager.instance == null) {
                        synchronized (InterstitialAdManager.class) {
                            if (InterstitialAdManager.instance == null) {
                                InterstitialAdManager.instance = new InterstitialAdManager();
                            }
                        }
                    }
                    AdManagerConfig config = InterstitialAdManager.instance.config;
                    int adSource = responseData.getSource();
                    Activity activity = activityRef.get();
                    // config is read only for this check, which throws NullPointerException when
                    // the manager has no config and ends the callback before any delegate is
                    // built.
                    Objects.requireNonNull(config);
                    // Pick the implementation for the reported source; no code id means no ad
                    String adCodeId = AdConfigCache.getSourceIdByAdId(codeId, adSource);
                    // Source 1 gives GdtInterstitialAd, 3 gives KuaishouInterstitialAd, and any
                    // other value gives PangleInterstitialAd.
                    adDelegate = TextUtils.isEmpty(adCodeId) ? null
                            : adSource != 1 ? adSource != 3 ? new PangleInterstitialAd(activity, adCodeId) : new KuaishouInterstitialAd(activity, adCodeId)
                            : new GdtInterstitialAd(activity, adCodeId);
                    // With no code id the call ends here as a failed request.
                    if (adDelegate == null) {
                        if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
                        return;
                    }
                    // Each callback reads the listener field when it fires, so a listener set
                    // after load() still gets the events.
                    adDelegate.setInterstitialADListener(new InterstitialADListener() {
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
                            // A successful retry ends the retry and shows the ad at once
                            // without a showAD() call from the caller.
                            if (retry) {
                                retry = false;
                                showAD();
                            }
                        }

                        @Override
                        public void onFailed(ADError error) {
                            // The caller sees every failure, including the one that triggers the
                            // retry: if both attempts fail, onFailed arrives twice and retry ends
                            // false; if the retry loads, one onFailed is followed by onADLoaded
                            // and an automatic show.
                            if (listener != null) listener.onFailed(error);
                            // Retry loading once after the first failure
                            if (!retry) {
                                retry = true;
                                // Repeats the whole ad/info request with the stored source, so the
                                // retry may get a different delegate, which replaces adDelegate.
                                load();
                            } else {
                                retry = false;
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (listener != null) listener.onSuccess();
                        }
                    });
                    // Results of this load come back only through the wrapper above.
                    adDelegate.load();
                } else {
                    if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A request failure reports REQUEST_ERROR without the throwable and, unlike a
                // delegate failure, starts no retry.
                if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
            }
        });
    }

    @Override
    public void showAD() {
        // Does nothing until a response has produced a delegate.
        if (adDelegate != null) adDelegate.showAD();
    }

    @Override
    public void close() {
        // Like showAD(), a no-op while no delegate exists.
        if (adDelegate != null) adDelegate.close();
    }

    @Override
    public void destroy() {
        // Only the current delegate is destroyed; before any delegate exists this does nothing.
        if (adDelegate != null) adDelegate.destroy();
    }
}
