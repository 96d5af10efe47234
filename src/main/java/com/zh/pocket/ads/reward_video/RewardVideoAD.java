/*
 * Loads and plays a rewarded video by asking the ad/info endpoint which source serves the
 * placement id, then building a source-specific delegate and routing calls and callbacks through
 * it. loadAD() is asynchronous: the request callback chooses the delegate, wraps the caller's
 * listener and starts the delegate's load, so showAD() and destroy() do nothing until a response
 * has produced a delegate. The wrapper forwards the full reward lifecycle, including caching,
 * showing, skipping, completion and the reward itself. A failed delegate load triggers one fresh
 * request through the shared retry flag. A failed request, a lost activity and a missing code id
 * are all reported as REQUEST_ERROR.
 */
package com.zh.pocket.ads.reward_video;

import ads.internal.AdConfigCache;
import ads.internal.AdManagerConfig;
import ads.internal.ApiClient;
import ads.internal.GdtRewardVideoAd;
import ads.internal.RewardVideoAdBase;
import ads.internal.RewardVideoAdContract;
import ads.RewardVideoAdManager;
import ads.internal.TtRewardVideoAd;
import ads.KuaishouRewardVideoAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

public class RewardVideoAD extends RewardVideoAdBase {

    /**
     * Null until an ad/info response yields a non-empty code id; a retry swaps in a new delegate.
     */
    private RewardVideoAdContract adDelegate;
    /**
     * Sent with each request but never assigned in this class, so every request, including a
     * retry, carries -1.
     */
    private int source = -1;
    /**
     * Set on a delegate failure and cleared when the retry loads or fails, so each load retries
     * at most once.
     */
    private boolean retry = false;

    /**
     * placementId and activityRef are not declared here, so loadAD() reads them from the
     * superclass.
     */
    public RewardVideoAD(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD() {
        AdInfoRequestBean adInfoRequestBean = new AdInfoRequestBean();
        adInfoRequestBean.setAdsense_id(placementId);
        adInfoRequestBean.setSource(source);
        // Everything below runs in the callback after loadAD() has returned.
        ApiClient.getInstance().request("ad/info", adInfoRequestBean, new RequestCallback<AdInfoResponseBean>() {
            @Override
            public void onSuccess(AdInfoResponseBean responseData) {
                // A null body or an activity that activityRef no longer yields ends the load with
                // REQUEST_ERROR before the manager is touched.
                if (responseData != null && activityRef.get() != null) {
                    // The shared manager is created on the first rewarded load to reach here; the
                    // inner check inside the lock stops a second creation.
                    if (RewardVideoAdManager.instance == null) {
                        synchronized (RewardVideoAdManager.class) {
                            if (RewardVideoAdManager.instance == null) {
                                RewardVideoAdManager.instance = new RewardVideoAdManager();
                            }
                        }
                    }
                    AdManagerConfig config = RewardVideoAdManager.instance.config;
                    int adSource = responseData.getSource();
                    Activity activity = activityRef.get();
                    // Throws NullPointerException when the manager has no config; the config is
                    // not otherwise read.
                    Objects.requireNonNull(config);
                    // Pick the implementation for the reported source; no code id means no ad
                    String adCodeId = AdConfigCache.getSourceIdByAdId(placementId, adSource);
                    // Source 1 gives GdtRewardVideoAd, 3 gives KuaishouRewardVideoAd, and any
                    // other value gives TtRewardVideoAd.
                    adDelegate = TextUtils.isEmpty(adCodeId) ? null
                            : adSource != 1 ? adSource != 3 ? new TtRewardVideoAd(activity, adCodeId) : new KuaishouRewardVideoAd(activity, adCodeId)
                            : new GdtRewardVideoAd(activity, adCodeId);
                    // With no code id the call ends here as a failed request.
                    if (adDelegate == null) {
                        if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
                        return;
                    }
                    // Each forwarded event reads the listener field when it fires, so a listener
                    // set after loadAD() still receives it.
                    adDelegate.setRewardVideoADListener(new RewardVideoADListener() {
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
                            // A successful retry ends the retry and starts playback at once
                            // without a showAD() call from the caller.
                            if (retry) {
                                retry = false;
                                showAD();
                            }
                        }

                        // onADShow and onADExposure are forwarded separately, so the caller gets
                        // both if the delegate sends both.
                        @Override
                        public void onADShow() {
                            if (listener != null) listener.onADShow();
                        }

                        @Override
                        public void onFailed(ADError error) {
                            // The caller sees the failure that triggers the retry too: if both
                            // attempts fail, onFailed arrives twice and retry ends false.
                            if (listener != null) listener.onFailed(error);
                            // Retry loading once after the first failure
                            if (!retry) {
                                retry = true;
                                // Repeats the ad/info request and, if a code id comes back, builds
                                // a new delegate in place of the failed one.
                                loadAD();
                            } else {
                                retry = false;
                            }
                        }

                        @Override
                        public void onReward() {
                            // Passed straight through; this class keeps no record of whether the
                            // reward was earned.
                            if (listener != null) listener.onReward();
                        }

                        @Override
                        public void onSkippedVideo() {
                            if (listener != null) listener.onSkippedVideo();
                        }

                        @Override
                        public void onSuccess() {
                            if (listener != null) listener.onSuccess();
                        }

                        // Caching is forwarded separately from onADLoaded and does not start the
                        // automatic show after a retry.
                        @Override
                        public void onVideoCached() {
                            if (listener != null) listener.onVideoCached();
                        }

                        @Override
                        public void onVideoComplete() {
                            if (listener != null) listener.onVideoComplete();
                        }
                    });
                    // Results of this load reach the caller only through the wrapper above.
                    adDelegate.loadAD();
                } else {
                    if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A request failure reports REQUEST_ERROR without the throwable and starts no
                // retry.
                if (listener != null) listener.onFailed(ADError.REQUEST_ERROR);
            }
        });
    }

    @Override
    public void showAD() {
        // A no-op until a response has produced a delegate.
        if (adDelegate != null) adDelegate.showAD();
    }

    @Override
    public void destroy() {
        // Only the current delegate is destroyed.
        if (adDelegate != null) adDelegate.destroy();
    }
}
