/*
 * Loads a fullscreen video through the TTAdSdk ad native and keeps the loaded ad. showAD attaches
 * an interaction listener and plays the ad on the given activity. Load, caching and error
 * callbacks become onADLoaded, onVideoCached and onFailed on the inherited listener. Playback
 * callbacks become onADShow, onADClicked, onVideoComplete, onSkippedVideo and onADClosed.
 */
package internal;

import ads.internal.BaseFullscreenVideoAd;
import ads.internal.ScreenUtils;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zh.pocket.error.ADError;

/**
 * Adapts a TTAdSdk fullscreen video ad to FullscreenVideoADListener. Every callback checks the
 * listener first, since it may never be set.
 */
public class PangleFullscreenVideoAd extends BaseFullscreenVideoAd {
    public TTFullScreenVideoAd fullScreenVideoAd;

    public PangleFullscreenVideoAd(Activity activity, String placementId) {
        super(activity, placementId);
    }

    @Override
    public void loadAD() {
        // With no live activity nothing is requested and the listener hears nothing.
        if (activityRef.get() != null) {
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
            // The express view is offered the full screen size in dp, taken from ScreenUtils.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placementId)
                    .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(), ScreenUtils.getScreenHeightDp())
                    .setOrientation(1)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int i, String s) {
                    // The SDK's code and message are wrapped into an ADError.
                    if (listener != null)
                        listener.onFailed(new ADError(i, s));
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // The ad is kept for showAD. Until this runs, showAD does nothing.
                    fullScreenVideoAd = ad;
                    if (listener != null)
                        listener.onADLoaded();
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Caching is reported apart from loading; showAD works once
                    // onFullScreenVideoAdLoad has stored the ad, whether or not this callback has
                    // fired.
                    if (listener != null)
                        listener.onVideoCached();
                }
            });
        }
    }

    @Override
    public void showAD(Activity activity) {
        // Without a stored ad or an activity, nothing is shown and no event fires.
        if (fullScreenVideoAd != null && activity != null) {
            // The interaction listener is attached at show time, so playback events are relayed
            // only for ads shown through this method.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (listener != null)
                        listener.onADShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    // A tap on the video bar is the one click event relayed as onADClicked.
                    if (listener != null)
                        listener.onADClicked();
                }

                @Override
                public void onAdClose() {
                    if (listener != null)
                        listener.onADClosed();
                }

                @Override
                public void onVideoComplete() {
                    if (listener != null)
                        listener.onVideoComplete();
                }

                @Override
                public void onSkippedVideo() {
                    if (listener != null)
                        listener.onSkippedVideo();
                }
            });
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }
}
