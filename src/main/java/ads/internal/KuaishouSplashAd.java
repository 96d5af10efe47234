/*
 * Loads a Kuaishou splash ad and places its view in the given container once the SDK delivers it.
 * show parses the code id into a numeric scene id and requests the ad. On load it builds the view
 * with an interaction listener. That listener maps show start to onShow, click to onClicked, show
 * errors to onFailed, and both show end and skip to onDismiss. Load errors go to onFailed. Nothing
 * is reported if the activity is gone at either stage.
 */
package ads.internal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.zh.pocket.error.ADError;

public class KuaishouSplashAd extends SplashAdBase {

    public KuaishouSplashAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void show(final ViewGroup container) {
        if (activityRef != null && activityRef.get() != null) {
            // The code id must be a decimal long; for example, "12345" becomes 12345L. A
            // non-numeric or empty id throws NumberFormatException here, before any request is
            // made.
            KsScene scene = new KsScene.Builder(Long.parseLong(codeId)).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        // Load errors pass the SDK code and message straight through.
                        listener.onFailed(new ADError(code, message));
                    }
                }

                // The request result count is ignored.
                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                    // A null or disabled ad is dropped without telling the listener.
                    if (ad != null && ad.isAdEnable()) {
                        // The activity is checked again because it may have gone between the
                        // request and this callback.
                        if (activityRef != null && activityRef.get() != null) {
                            View view = ad.getView(activityRef.get(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                                @Override
                                public void onAdShowError(int code, String message) {
                                    if (listener != null) {
                                        listener.onFailed(new ADError(code, message));
                                    }
                                }

                                @Override
                                public void onAdClicked() {
                                    if (listener != null) {
                                        listener.onClicked();
                                    }
                                }

                                @Override
                                public void onAdShowStart() {
                                    if (listener != null) {
                                        listener.onShow();
                                    }
                                }

                                @Override
                                public void onAdShowEnd() {
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }

                                // Skipping and a normal end both finish the splash, so each
                                // reports onDismiss.
                                @Override
                                public void onSkippedAd() {
                                    if (listener != null) {
                                        listener.onDismiss();
                                    }
                                }

                                // Download-tip dialog events are not forwarded.
                                @Override
                                public void onDownloadTipsDialogShow() {

                                }

                                @Override
                                public void onDownloadTipsDialogDismiss() {

                                }

                                @Override
                                public void onDownloadTipsDialogCancel() {

                                }
                            });
                            // The view is added without clearing the container first, and a null
                            // view or container is skipped silently.
                            if (container != null && view != null) {
                                container.addView(view);
                            }
                        }
                    }
                }
            });
        }
    }
}
