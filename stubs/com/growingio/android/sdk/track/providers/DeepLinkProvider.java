package com.growingio.android.sdk.track.providers;

import android.net.Uri;

/**
 * Stand-in for GrowingIO's DeepLinkProvider (outside code that no registry serves): it only keeps
 * the deep link it is handed.
 */
public class DeepLinkProvider {
    public Uri uri;

    public static void a(DeepLinkProvider provider, Uri uri) {
        provider.uri = uri;
    }
}
