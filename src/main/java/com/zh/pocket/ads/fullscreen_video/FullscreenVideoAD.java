/*
 * Loads and shows a fullscreen video ad through whichever source the server picks. loadAD asks
 * "ad/info" for a source, resolves its position id, builds the matching delegate and forwards
 * every delegate event to the caller's listener when one is set. A delegate failure triggers one
 * automatic reload, and an ad that loads on that reload is shown straight away. showAD acts only
 * once a delegate exists, so it has to follow a successful load.
 */
package com.zh.pocket.ads.fullscreen_video;

import ads.internal.AdConfigCache;
import ads.internal.AdManagerConfig;
import ads.internal.ApiClient;
import ads.internal.BaseFullscreenVideoAd;
import ads.internal.FullscreenAdDelegate;
import ads.internal.FullscreenAdManager;
import internal.GdtFullscreenVideoAd;
import internal.KsFullscreenVideoAd;
import internal.PangleFullscreenVideoAd;

import android.app.Activity;
import android.text.TextUtils;

import com.zh.pocket.api.RequestCallback;
import com.zh.pocket.api.bean.AdInfoRequestBean;
import com.zh.pocket.api.bean.AdInfoResponseBean;
import com.zh.pocket.error.ADError;

import java.util.Objects;

@SuppressWarnings("unused")
public class FullscreenVideoAD extends BaseFullscreenVideoAd {
    /**
     * Starts at -1 and holds the source from the last successful reply, which the next request
     * sends back.
     */
    private int source = -1;
    /**
     * Null until a reply yields a non-empty position id; each such reply replaces it with a new
     * delegate.
     */
    private FullscreenAdDelegate adDelegate;
    /**
     * 当前是否正在重试
     */
    private boolean retrying = false;

    public FullscreenVideoAD(Activity activity, String adsenseId) {
        super(activity, adsenseId);
    }

    @Override
    public void loadAD() {
        AdInfoRequestBean adInfoRequest = new AdInfoRequestBean();
        adInfoRequest.setAdsense_id(placementId);
        adInfoRequest.setSource(source);
        // Each call, the retry included, makes a fresh request with the current source.
        ApiClient.getInstance().request("ad/info",
                adInfoRequest,
                new RequestCallback<AdInfoResponseBean>() {
                    @Override
                    public void onSuccess(AdInfoResponseBean resp) {
                        if (resp != null && activityRef.get() != null) {
                            // The outer field is set, so a later retry or load sends this source
                            // back.
                            FullscreenVideoAD.this.source = resp.getSource();
                            // Double-checked locking, so only one FullscreenAdManager is ever
                            // assigned.
                            if (FullscreenAdManager.instance == null) {
                                synchronized (FullscreenAdManager.class) {
                                    if (FullscreenAdManager.instance == null) {
                                        FullscreenAdManager.instance = new FullscreenAdManager();
                                    }
                                }
                            }
                            AdManagerConfig config = FullscreenAdManager.instance.config;
                            String adsenseId = FullscreenVideoAD.this.placementId;
                            int source = resp.getSource();
                            Activity activity = activityRef.get();
                            // A null manager config throws here, before a delegate is chosen.
                            Objects.requireNonNull(config);
                            String positionId = AdConfigCache.getSourceIdByAdId(adsenseId, source);
                            // An empty position id leaves no delegate and ends as a failed request.
                            // Otherwise source 1 selects GDT, 3 selects Kuaishou, and any other
                            // source selects Pangle.
                            adDelegate = TextUtils.isEmpty(positionId) ? null
                                    : source != 1 ? source != 3 ? new PangleFullscreenVideoAd(activity, positionId)
                                    : new KsFullscreenVideoAd(activity, positionId)
                                    : new GdtFullscreenVideoAd(activity, positionId);
                            if (adDelegate == null) {
                                // REQUEST_ERROR here does not start a retry, because the retry
                                // logic lives only in the delegate's listener.
                                if (listener != null) {
                                    listener.onFailed(ADError.REQUEST_ERROR);
                                }
                                return;
                            }
                            // Every callback forwards to the caller's listener only when one is
                            // set; onADLoaded and onFailed also drive the retry.
                            adDelegate.setFullscreenVideoADListener(new FullscreenVideoADListener() {
                                @Override
                                public void onADClicked() {
                                    if (listener != null) {
                                        listener.onADClicked();
                                    }
                                }

                                @Override
                                public void onADClosed() {
                                    if (listener != null) {
                                        listener.onADClosed();
                                    }
                                }

                                @Override
                                public void onADExposure() {
                                    if (listener != null) {
                                        listener.onADExposure();
                                    }
                                }

                                @Override
                                public void onADLoaded() {
                                    if (listener != null) {
                                        listener.onADLoaded();
                                    }
                                    // retrying is only set after a failure, so an ad that loads on
                                    // the retry ends the retry and is shown at once if the activity
                                    // is still alive, without waiting for the caller.
                                    if (FullscreenVideoAD.this.retrying) {
                                        FullscreenVideoAD.this.retrying = false;
                                        if (activityRef.get() != null) {
                                            // The ad is shown on the activity still held by
                                            // activityRef, not on one passed in by the caller.
                                            showAD(activityRef.get());
                                        }
                                    }
                                }

                                @Override
                                public void onADShow() {
                                    if (listener != null) {
                                        listener.onADShow();
                                    }
                                }

                                @Override
                                public void onFailed(ADError error) {
                                    // The caller hears every failure, even one that is about to be
                                    // retried, so it may see onFailed followed later by
                                    // onADLoaded.
                                    if (listener != null) {
                                        listener.onFailed(error);
                                    }
                                    // A failure starts one reload; a failed retry clears retrying,
                                    // so the next load may retry again.
                                    if (!FullscreenVideoAD.this.retrying) {
                                        FullscreenVideoAD.this.retrying = true;
                                        // Example: the first delegate fails, so retrying turns
                                        // true and a new request runs; if that delegate loads,
                                        // onADLoaded clears the flag and shows the ad, and if it
                                        // fails too, the flag is cleared and no third load starts.
                                        FullscreenVideoAD.this.loadAD();
                                    } else {
                                        FullscreenVideoAD.this.retrying = false;
                                    }
                                }

                                @Override
                                public void onPreload() {
                                    if (listener != null) {
                                        listener.onPreload();
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    if (listener != null) {
                                        listener.onSkippedVideo();
                                    }
                                }

                                @Override
                                public void onSuccess() {
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                }

                                @Override
                                public void onVideoCached() {
                                    if (listener != null) {
                                        listener.onVideoCached();
                                    }
                                }

                                @Override
                                public void onVideoComplete() {
                                    if (listener != null) {
                                        listener.onVideoComplete();
                                    }
                                }
                            });
                            adDelegate.loadAD();
                        } else {
                            // A null reply or a missing activity fails the same way as a failed
                            // request, without a retry.
                            if (listener != null) {
                                listener.onFailed(ADError.REQUEST_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A failed request is reported once and does not reload.
                        if (listener != null ) {
                            listener.onFailed(ADError.REQUEST_ERROR);
                        }
                    }
                });
    }

    @Override
    public void showAD(Activity activity) {
        // Before any delegate exists, or after a reply with no position id, this does nothing.
        if (adDelegate != null) {
            adDelegate.showAD(activity);
        }
    }

    public void destroy() {
    }
}
