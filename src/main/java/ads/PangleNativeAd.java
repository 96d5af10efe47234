/*
 * Loads one express ad through TTAdSdk's native loader, sized to the inherited container's width,
 * and keeps it in expressAd. show() wires the interaction and dislike callbacks and then calls
 * render(). The view reaches the container only in onRenderSuccess, so rendering is what makes the
 * ad appear. Exposure, clicks and render failures go to the BaseNativeAd listener. Picking a
 * dislike reason empties the container and reports onADClosed.
 */
package ads;

import ads.internal.BaseNativeAd;
import ads.internal.ScreenUtils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * Native ad through an express ad: loadAD() fetches one ad, show() renders it and puts the view
 * in the container after the render.
 */
public class PangleNativeAd extends BaseNativeAd {
    /**
     * Null until a load returns a non-null first ad; show() and destroy() check it.
     */
    public TTNativeExpressAd expressAd;

    public PangleNativeAd(Activity activity, String codeId, ViewGroup container) {
        super(activity, codeId, container);
    }

    @Override
    public void loadAD() {
        // The activity is held weakly; once it is gone the call returns with no listener callback.
        if (activityRef.get() == null) {
            return;
        }
        // The accepted width is the container's current pixel width converted by
        // ScreenUtils.pxToDp, so the container should already be laid out; a width of 0 is passed
        // through as is. The height is given as 0, deep links are allowed and the load type is
        // PRELOAD.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placementId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(ScreenUtils.pxToDp(container.getWidth()), 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        // A new native loader is created for the current activity on every call.
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onFailed(new ADError(errorCode, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is kept; a null or empty list is reported as a failed request.
                if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                    expressAd = ads.get(0);
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                } else if (listener != null) {
                    listener.onFailed(ADError.REQUEST_ERROR);
                }
            }
        });
    }

    @Override
    public void show() {
        // Nothing happens before a successful load or after the activity has been collected.
        if (expressAd == null || activityRef.get() == null) {
            return;
        }
        // The callbacks are set before render() below because the rendered view is handed over
        // only through onRenderSuccess.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                if (listener != null) {
                    // Render failures pass on the SDK's int code and message.
                    listener.onFailed(new ADError(i, s));
                }
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                // Old content is cleared even when the view is null, which then leaves the
                // container empty.
                container.removeAllViews();
                if (view != null) {
                    container.addView(view);
                }
            }
        });
        // The dislike callback is bound to the current activity; its onCancel and onShow do
        // nothing.
        expressAd.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason closes the ad.
                container.removeAllViews();
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onShow() {

            }
        });
        // Starts rendering; success or failure comes back through the interaction listener set
        // above.
        expressAd.render();
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
