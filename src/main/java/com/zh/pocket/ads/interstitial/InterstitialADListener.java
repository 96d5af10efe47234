/*
 * Callback contract for interstitial ads: load, rendered success, failure with an ADError,
 * exposure, clicks and closing.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.error.ADError;

/**
 * Interstitial ad events; onADLoaded on receipt, onSuccess once rendered.
 */
public interface InterstitialADListener {
    void onADLoaded();

    void onSuccess();

    void onFailed(ADError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
