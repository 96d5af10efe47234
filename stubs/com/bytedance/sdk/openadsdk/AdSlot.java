package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's ad request (com.bytedance.sdk.openadsdk): the code id and the
 * accepted express size are kept; the other settings have no effect here.
 */
public class AdSlot {
    public String codeId;
    public float expressWidth;
    public float expressHeight;

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean b) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
