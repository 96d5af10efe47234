/*
 * Native ad listener for the home screen: it calls show on the fragment's nativeAD as soon as the
 * ad loads and logs failures under the tag showNativeAD.
 */
package home;

import android.util.Log;

import com.android.popupremind.ui.home.HomeFragment;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.error.ADError;

/**
 * Shows the home screen's native ad once it has loaded; failures are only logged.
 */
public class HomeNativeListener implements NativeADListener {
    public final HomeFragment fragment;

    public HomeNativeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onADLoaded() {
        // Reads fragment.nativeAD when the load finishes, so that field must be set by then.
        fragment.nativeAD.show();
    }

    @Override
    public void onADExposure() {
    }

    @Override
    public void onADClosed() {
    }

    @Override
    public void onADClicked() {
    }

    @Override
    public void onFailed(ADError adError) {
        Log.e("showNativeAD", adError.toString());
    }
}
