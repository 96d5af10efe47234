/*
 * Callback contract through which a splash ad reports being shown, clicked, dismissed or failing.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.error.ADError;

/**
 * Splash ad events: shown, clicked, dismissed (ended or skipped) or failed.
 */
public interface SplashADListener {
    void onDismiss();

    void onFailed(ADError error);

    void onShow();

    void onClicked();
}
