/*
 * Interstitial ad contract: set the listener, call load, then showAD, and destroy releases the ad.
 */
package ads.internal;

import com.zh.pocket.ads.interstitial.InterstitialADListener;

public interface InterstitialAd {
    void setInterstitialADListener(InterstitialADListener listener);

    void load();

    void showAD();


    void close();

    void destroy();
}
