/*
 * Interstitial ad listener tied to a MainActivity: it shows the ad as soon as loading finishes and
 * logs load failures under the tag showInterstitialAD. The success, exposure, click and close
 * callbacks do nothing.
 */
package app.remind;

import android.util.Log;

import com.android.popupremind.MainActivity;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.error.ADError;

public class InterstitialAdHandler implements InterstitialADListener {
    public final MainActivity activity;

    public InterstitialAdHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADLoaded() {
        // The activity's interstitialAd field must already be set when this fires, because the
        // loaded ad is shown through it.
        activity.interstitialAd.showAD();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailed(ADError adError) {
        Log.e("showInterstitialAD", adError.toString());
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADClosed() {

    }
}
