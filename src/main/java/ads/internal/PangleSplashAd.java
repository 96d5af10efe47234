/*
 * Loads a Pangle splash ad sized to the full screen and puts its view into the given container.
 * show measures the screen in pixels and requests one preloaded splash, passing 4000 as the last
 * argument. On load it attaches an interaction listener that maps click to onClicked, show to
 * onShow, and skip or time-over to onDismiss. Errors report onFailed with the SDK code, and a
 * timeout reports onFailed with VIDEO_SHOW_ERROR.
 */
package ads.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.zh.pocket.error.ADError;

public class PangleSplashAd extends SplashAdBase {

    public PangleSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void show(final ViewGroup container) {
        if (activityRef != null && activityRef.get() != null) {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activityRef.get());
            // Width and height both come from the application's default display, not from the
            // activity window.
            int screenWidth = ScreenUtils.getScreenWidthPx(AppContext.getApplication());
            // Screen height in pixels, 0 if the window service is unavailable
            int screenHeight;
            WindowManager windowManager = (WindowManager) AppContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                screenHeight = point.y;
            } else {
                screenHeight = 0;
            }
            // Pixel sizes are passed straight in, unlike the banner, which converts the container
            // size to dp.
            AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                    .setImageAcceptedSize(screenWidth, screenHeight)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                @Override
                public void onError(int errorCode, String message) {
                    if (listener != null) {
                        listener.onFailed(new ADError(errorCode, message));
                    }
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ad) {
                    // The ad is dropped without a callback when it is null or when the activity is
                    // gone or finishing, so no view is added to a closing screen.
                    if (ad != null && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                if (listener != null) {
                                    listener.onClicked();
                                }
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                if (listener != null) {
                                    listener.onShow();
                                }
                            }

                            @Override
                            public void onAdSkip() {
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }

                            // Skipping and timing out both end the splash, so each reports
                            // onDismiss.
                            @Override
                            public void onAdTimeOver() {
                                if (listener != null) {
                                    listener.onDismiss();
                                }
                            }
                        });
                        View view;
                        // When there is both a view and a container, the container is cleared and
                        // shows only the splash. Otherwise onDismiss is sent at once, which ends
                        // the splash flow.
                        if ((view = ad.getSplashView()) != null && container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        } else {
                            if (listener != null) {
                                listener.onDismiss();
                            }
                        }
                    }
                }

                @Override
                public void onTimeout() {
                    if (listener != null) {
                        // A load timeout carries no SDK code, so it is reported with the fixed
                        // VIDEO_SHOW_ERROR.
                        listener.onFailed(ADError.VIDEO_SHOW_ERROR);
                    }
                }
            }, 4000);
        }
    }
}
