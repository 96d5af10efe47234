/*
 * Forwards NativeExpressAD's SDK events to the listener inherited from BaseNativeAd and keeps the
 * first returned view in adView. show() works only after a successful load and returns quietly
 * before one. It clears the inherited container before adding the view. destroy() releases the
 * stored view. Load failures, empty results and render failures all reach onFailed.
 */
package ads;

import ads.internal.BaseNativeAd;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

import java.util.List;

/**
 * Native ad through GDT's NativeExpressAD: loadAD() fetches one ad, show() puts its view in the
 * container and renders it.
 */
public class GdtNativeAd extends BaseNativeAd {
    /**
     * Null until onADLoaded receives a non-empty list; show() and destroy() both check it first.
     */
    public NativeExpressADView adView;

    public GdtNativeAd(Activity activity, String codeId, ViewGroup container) {
        super(activity, codeId, container);
    }

    @Override
    public void loadAD() {
        // The activity is held weakly; once it has been collected the call returns without any
        // listener callback.
        if (activityRef.get() == null) {
            return;
        }
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activityRef.get(), placementId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                if (listener != null) {
                    // The SDK's error code and message are copied into the ADError that is passed
                    // on.
                    listener.onFailed(new ADError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Only the first ad is kept; a null or empty list is reported as a failed request.
                if (list != null && list.size() > 0) {
                    adView = list.get(0);
                    if (listener != null) {
                        listener.onADLoaded();
                    }
                } else if (listener != null) {
                    listener.onFailed(ADError.REQUEST_ERROR);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                if (listener != null) {
                    listener.onFailed(ADError.RENDER_ERROR);
                }
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Closing removes the ad from the container.
                container.removeAllViews();
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });
        // Asks for exactly one ad; the outcome arrives later through the listener above.
        nativeExpressAD.loadAD(1);
    }

    @Override
    public void show() {
        if (adView == null) {
            return;
        }
        // Clearing first keeps only this ad in the container when show() is called again.
        container.removeAllViews();
        container.addView(adView);
        adView.render();
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }
}
