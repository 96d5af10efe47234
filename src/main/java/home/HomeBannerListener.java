/*
 * Banner listener for the home screen that ignores every event. The constructor takes the fragment
 * but keeps no reference to it, so the listener holds no link to the fragment.
 */
package home;

import com.android.popupremind.ui.home.HomeFragment;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.error.ADError;

/**
 * Every callback is empty, so banner events change nothing in the fragment.
 */
public class HomeBannerListener implements BannerADListener {
    public HomeBannerListener(HomeFragment fragment) {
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
