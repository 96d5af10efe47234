/*
 * Callback contract through which a banner ad reports loading, failure, clicks, exposure and
 * closing to the app.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

/**
 * Banner ad events; onSuccess comes when the network has received the banner.
 */
public interface BannerADListener {
    void onSuccess();

    void onFailed(ADError error);

    void onADClicked();

    void onADExposure();

    void onADClosed();
}
