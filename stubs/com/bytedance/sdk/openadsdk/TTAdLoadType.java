package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle ad SDK's load type (com.bytedance.sdk.openadsdk).
 */
public enum TTAdLoadType {
    PRELOAD
}
