package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's init config (com.kwad.sdk.api): only the app id is kept; the
 * other settings have no effect here.
 */
public class SdkConfig {
    public String appId;

    public static class Builder {
        public final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder showNotification(boolean b) {
            return this;
        }

        public Builder debug(boolean b) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
