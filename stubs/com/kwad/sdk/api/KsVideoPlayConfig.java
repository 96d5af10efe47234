package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's video play settings (com.kwad.sdk.api); none are used here.
 */
public class KsVideoPlayConfig {

    public static class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
