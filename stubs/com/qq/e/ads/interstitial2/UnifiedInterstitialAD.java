package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stubs.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's interstitial (com.qq.e): loadAD receives and renders one
 * placeholder ad, showAsPopupWindow puts it over the activity; a click on it closes it.
 */
public class UnifiedInterstitialAD {
    public final Activity activity;
    public final String posId;
    public final UnifiedInterstitialADListener listener;
    public View view;
    public boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Receive and render are reported synchronously, before this returns; the real SDK loads
     * asynchronously.
     */
    public void loadAD() {
        if (GDTAdSdk.appId == null) {
            listener.onNoAD(new AdError(AdError.NOT_INITIALIZED, "GDTAdSdk not initialized"));
            return;
        }
        view = AdPlaceholder.create(activity, GDTAdSdk.COLOR, v -> {
            listener.onADClicked();
            AdPlaceholder.remove(v);
            listener.onADClosed();
        });
        shown = false;
        listener.onADReceive();
        listener.onRenderSuccess();
    }

    /** A loaded ad that has not been shown yet. */
    public boolean isValid() {
        return view != null && !shown;
    }

    public void showAsPopupWindow() {
        shown = true;
        AdPlaceholder.showOnContent(activity, view);
        listener.onADOpened();
        listener.onADExposure();
    }

    /** Takes the placeholder off the screen and drops it. */
    public void destroy() {
        if (view != null) {
            AdPlaceholder.remove(view);
            view = null;
        }
    }

    /** The fullscreen video form loads the same way. */
    public void loadFullScreenAD() {
        loadAD();
    }

    /** Shows the loaded fullscreen video over the given activity; a click on it closes it. */
    public void showFullScreenAD(Activity activity) {
        shown = true;
        AdPlaceholder.showOnContent(activity, view);
        listener.onADOpened();
        listener.onADExposure();
    }
}
