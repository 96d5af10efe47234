package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

import stubs.AdPlaceholder;

/**
 * Stand-in for the GDT ad SDK's reward video (com.qq.e): showAD puts the placeholder over the
 * activity, the "video" ends after AdPlaceholder.DURATION with the reward; a click closes it.
 */
public class RewardVideoAD {
    public final Activity activity;
    public final String posId;
    public final RewardVideoADListener listener;
    public View view;
    public boolean shown;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Load and caching are reported synchronously here; the real SDK reports them asynchronously.
     */
    public void loadAD() {
        if (GDTAdSdk.appId == null) {
            listener.onError(new AdError(AdError.NOT_INITIALIZED, "GDTAdSdk not initialized"));
            return;
        }
        view = AdPlaceholder.create(activity, GDTAdSdk.COLOR, v -> {
            listener.onADClick();
            AdPlaceholder.remove(v);
            listener.onADClose();
        });
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        if (view == null) {
            listener.onError(new AdError(AdError.NOT_LOADED, "no ad loaded"));
            return;
        }
        shown = true;
        AdPlaceholder.showOnContent(activity, view);
        listener.onADShow();
        listener.onADExpose();
        AdPlaceholder.later(AdPlaceholder.DURATION, () -> {
            listener.onVideoComplete();
            listener.onReward(new HashMap<>());
        });
    }
}
