package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's init config (com.bytedance.sdk.openadsdk): only the app id is
 * kept; the other settings are accepted and have no effect here.
 */
public class TTAdConfig {
    public String appId;

    public static class Builder {
        public final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean b) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean b) {
            return this;
        }

        public Builder debug(boolean b) {
            return this;
        }

        public Builder directDownloadNetworkType(int type) {
            return this;
        }

        public Builder supportMultiProcess(boolean b) {
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
