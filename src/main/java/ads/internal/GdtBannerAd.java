/*
 * Loads a GDT unified banner into a container the caller supplies and relays its callbacks to the
 * inherited listener. loadAD builds the banner view with a listener that maps no-ad, receive,
 * exposure, close and click events. It then puts the view into the container and starts the
 * request.
 */
package ads.internal;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.zh.pocket.error.ADError;

public class GdtBannerAd extends BannerAdBase {

    public GdtBannerAd(Activity activity, String codeId) {
        super(activity, codeId);
    }

    @Override
    public void loadAD(final ViewGroup container) {
        // When the activity is already gone, the method returns without reporting any failure.
        if (activityRef.get() == null) {
            return;
        }
        UnifiedBannerView bv = new UnifiedBannerView(activityRef.get(), codeId, new UnifiedBannerADListener() {

            @Override
            public void onNoAD(AdError error) {
                if (listener != null) {
                    listener.onFailed(new ADError(error.getErrorCode(), error.getErrorMsg()));
                }
            }

            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onADClicked();
                }
            }

            // Leaving-the-app and overlay events are not forwarded.
            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });
        // The container is cleared first so that it holds only this banner.
        container.removeAllViews();
        // The height is the screen width divided by 6.4, so a 1080 px wide screen gives (int)
        // 168.75 = 168 px.
        container.addView(bv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (ScreenUtils.getScreenWidthPx(AppContext.getApplication()) / 6.4)));
        // The request starts only after the view is attached to the container.
        bv.loadAD();
    }


}
