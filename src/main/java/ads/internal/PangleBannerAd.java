/*
 * Loads a Pangle express banner sized to its container and shows it there once rendered. loadAD
 * builds an ad slot for one preloaded ad and requests it. On load it takes the first ad, sets
 * interaction and dislike callbacks, and calls render. The rendered view then replaces the
 * container's children. Clicks, shows, render failures and request errors reach the inherited
 * listener, while choosing a dislike option empties the container.
 */
package ads.internal;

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

public class PangleBannerAd extends BannerAdBase {

    public PangleBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAD(final ViewGroup container) {
        // No request is made and no callback fires when the activity is gone.
        if (activityRef != null && activityRef.get() != null) {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
            // The accepted size is the container's current size in dp, so the container must
            // already be laid out; before layout both values are 0. For example, a 1080×168 px
            // container at density 3 gives (int)(360+0.5)=360 by (int)(56+0.5)=56 dp.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(ScreenUtils.pxToDp(container.getWidth()), ScreenUtils.pxToDp(container.getHeight()))
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();


            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int errorCode, String message) {
                    if (listener != null) {
                        listener.onFailed(new ADError(errorCode, message));
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first ad is used; a null or empty list is reported as a failed request.
                    if (ads != null && ads.size() > 0) {
                        TTNativeExpressAd ad = ads.get(0);
                        // A null first element is skipped without any callback.
                        if (ad != null) {
                            if (activityRef != null && activityRef.get() != null) {
                                ad.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                                    @Override
                                    public void onSelected(int position, String value, boolean enforce) {
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onShow() {

                                    }
                                });
                            }
                            // The render result drives display: success adds the view, and failure
                            // reports the SDK message and code.
                            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                                        // The SDK passes the message before the code, while
                                        // ADError takes the code first, so the arguments are
                                        // swapped here.
                                        listener.onFailed(new ADError(i, s));
                                    }
                                }

                                @Override
                                public void onRenderSuccess(View view, float v, float v1) {
                                    // The container is cleared even when the view is null, so a
                                    // null render leaves it empty.
                                    container.removeAllViews();
                                    if (view != null) {
                                        container.addView(view);
                                    }
                                }
                            });
                            if (activityRef != null && activityRef.get() != null) {
                                ad.setDislikeCallback(activityRef.get(), new TTAdDislike.DislikeInteractionCallback() {
                                    @Override
                                    public void onSelected(int position, String value, boolean enforce) {
                                        // Picking any dislike reason removes the banner, and the
                                        // listener is not told.
                                        container.removeAllViews();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onShow() {

                                    }
                                });
                            }
                            // The outcome arrives in onRenderSuccess or onRenderFail above.
                            ad.render();
                        }
                    } else if (listener != null) {
                        // A null or empty ad list becomes the fixed REQUEST_ERROR.
                        listener.onFailed(ADError.REQUEST_ERROR);
                    }
                }
            });
        }
    }

}
