/*
 * Callback contract for native ads: load, exposure, closing, clicks and failure carrying an
 * ADError.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.error.ADError;

/**
 * Native ad events; show() is called after onADLoaded.
 */
public interface NativeADListener {
    void onADLoaded();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onFailed(ADError error);
}
