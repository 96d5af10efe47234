package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stubs.AdPlaceholder;

/**
 * Stand-in for the Pangle ad SDK's express ad (com.bytedance.sdk.openadsdk): render hands the
 * placeholder view to onRenderSuccess. A banner counts as shown then; an interstitial is shown by
 * showInteractionExpressAd, and a click on it closes it.
 */
public class TTNativeExpressAd {
    public final AdSlot slot;
    public final boolean interaction;
    public final View view;
    public ExpressAdInteractionListener listener;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.slot = slot;
        this.interaction = interaction;
        view = AdPlaceholder.create(context, TTAdSdk.COLOR, v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
            if (listener instanceof AdInteractionListener) {
                AdPlaceholder.remove(v);
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        if (!interaction) {
            AdPlaceholder.bannerSized(view);
        }
    }

    /**
     * The callback is kept but never called in this stub; the real SDK calls it from its dislike
     * dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Success is reported synchronously with the requested slot size; the real render is
     * asynchronous.
     */
    public void render() {
        if (listener == null) {
            return;
        }
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        if (!interaction) {
            listener.onAdShow(view, 0);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        AdPlaceholder.showOnContent(activity, view);
        if (listener != null) {
            listener.onAdShow(view, 0);
        }
    }

    public void destroy() {
        AdPlaceholder.remove(view);
    }
}
