/*
 * Forwards each banner event to the listener held by callback.ad, and does nothing when that
 * listener is null. Only onSuccess adds a step, through BannerAD.setLoaded.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

/**
 * Relays the network banner's events to the BannerAD's listener and marks the banner loaded.
 */
public class BannerListener implements BannerADListener {
    public final AdInfoCallback callback;

    public BannerListener(AdInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // Runs before the forward, so the app's onSuccess already sees the banner marked loaded;
        // it runs even when no listener is set.
        BannerAD.setLoaded(callback.ad, true);
        if (callback.ad.listener != null) {
            callback.ad.listener.onSuccess();
        }
    }

    @Override
    public void onFailed(ADError error) {
        if (callback.ad.listener != null) {
            callback.ad.listener.onFailed(error);
        }
    }

    @Override
    public void onADClicked() {
        if (callback.ad.listener != null) {
            callback.ad.listener.onADClicked();
        }
    }

    @Override
    public void onADExposure() {
        if (callback.ad.listener != null) {
            callback.ad.listener.onADExposure();
        }
    }

    @Override
    public void onADClosed() {
        if (callback.ad.listener != null) {
            callback.ad.listener.onADClosed();
        }
    }
}
