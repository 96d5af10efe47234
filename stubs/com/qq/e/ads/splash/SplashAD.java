package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stubs.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's splash ad (com.qq.e): showAd loads one placeholder into the
 * container, and it is dismissed after AdPlaceholder.DURATION.
 */
public class SplashAD {
    public final Activity activity;
    public final String posId;
    public final SplashADListener listener;
    /**
     * fetchDelay is stored but never read in this stub, while in the GDT SDK it is the time limit
     * in milliseconds for fetching the splash ad.
     */
    public final int fetchDelay;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    public void showAd(ViewGroup container) {
        if (GDTAdSdk.appId == null) {
            listener.onNoAD(new AdError(AdError.NOT_INITIALIZED, "GDTAdSdk not initialized"));
            return;
        }
        View view = AdPlaceholder.create(activity, GDTAdSdk.COLOR, v -> listener.onADClicked());
        listener.onADLoaded(System.currentTimeMillis() + AdPlaceholder.DURATION);
        container.removeAllViews();
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        listener.onADTick(AdPlaceholder.DURATION);
        AdPlaceholder.later(AdPlaceholder.DURATION, () -> {
            AdPlaceholder.remove(view);
            listener.onADDismissed();
        });
    }
}
