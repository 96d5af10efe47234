/*
 * Banner ad listener whose five callbacks all do nothing; the fragment passed to the constructor
 * is not stored.
 */
package remind;

import com.android.popupremind.ui.dashboard.DashboardFragment;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.error.ADError;

public class BannerAdAdapter implements BannerADListener {
    public BannerAdAdapter(DashboardFragment fragment) {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(ADError error) {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }
}
