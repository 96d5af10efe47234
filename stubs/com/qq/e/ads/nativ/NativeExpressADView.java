package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

import stubs.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's native express ad view (com.qq.e): render puts the placeholder
 * inside it and counts as its exposure.
 */
public class NativeExpressADView extends FrameLayout {
    public final NativeExpressAD.NativeExpressADListener listener;

    public NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Exposure is reported at render here, not when the view becomes visible.
     */
    public void render() {
        removeAllViews();
        addView(AdPlaceholder.bannerSized(AdPlaceholder.create(getContext(), GDTAdSdk.COLOR, v -> listener.onADClicked(this))));
        listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
