/*
 * Runs a Pangle interstitial in two steps. load requests one preloaded express interaction ad,
 * keeps the first result and reports onADLoaded. showAD attaches the interaction listener, renders
 * the ad, and shows it over the activity once rendering succeeds. The listener hears clicks,
 * exposure, dismissal and render failure, and request errors or empty results become onFailed.
 */
package ads.internal;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zh.pocket.error.ADError;

import java.util.List;

public class PangleInterstitialAd extends AbstractInterstitialAd {
    /**
     * This is set by a successful load, and showAD does nothing while it is null.
     */
    public TTNativeExpressAd expressAd;

    public PangleInterstitialAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void load() {
        if (activityRef.get() == null) {
            return;
        }
        // The accepted size is fixed at 300 wide by 0 high, whatever the screen size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300f, 0)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdSdk.getAdManager().createAdNative(activityRef.get()).loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorCode, String message) {
                if (listener != null) {
                    listener.onFailed(new ADError(errorCode, message));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad is kept; a null or empty list is reported as a failed request.
                if (list != null && list.size() > 0) {
                    expressAd = list.get(0);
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
    public void showAD() {
        // Does nothing if load has not succeeded or the activity is gone.
        if (expressAd == null || activityRef.get() == null) {
            return;
        }
        // 设置广告的交互监听
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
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
            public void onAdDismiss() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                if (listener != null) {
                    // The SDK's message and code are dropped, and the fixed RENDER_ERROR is
                    // reported instead.
                    listener.onFailed(ADError.RENDER_ERROR);
                }
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The ad is displayed only here, after rendering, so showAD itself returns before
                // the ad appears.
                expressAd.showInteractionExpressAd(activityRef.get());
            }
        });
        // 渲染广告
        expressAd.render();
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {

    }

}
