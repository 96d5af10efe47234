/*
 * Callback contract for fullscreen video ads, covering load, preload, caching, showing, exposure,
 * clicks, completion, skipping, closing, rendered success and failure with an ADError.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.error.ADError;

/**
 * Fullscreen video events, from loading through playback to closing.
 */
public interface FullscreenVideoADListener {
    void onADLoaded();

    void onPreload();

    void onVideoCached();

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onVideoComplete();

    void onSkippedVideo();

    void onADClosed();

    void onSuccess();

    void onFailed(ADError error);
}
