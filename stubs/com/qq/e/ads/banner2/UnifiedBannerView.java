package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import stubs.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's banner view (com.qq.e): loadAD puts one placeholder ad inside it.
 */
public class UnifiedBannerView extends FrameLayout {
    public final String posId;
    public final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Loads synchronously and reports exposure at once; the real view does both later.
     */
    public void loadAD() {
        if (GDTAdSdk.appId == null) {
            listener.onNoAD(new AdError(AdError.NOT_INITIALIZED, "GDTAdSdk not initialized"));
            return;
        }
        removeAllViews();
        addView(AdPlaceholder.bannerSized(AdPlaceholder.create(getContext(), GDTAdSdk.COLOR, v -> listener.onADClicked())));
        listener.onADReceive();
        listener.onADExposure();
    }
}
