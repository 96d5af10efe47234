/*
 * Immutable medium/config request body: the key is fixed at construction and never read back.
 */
package com.zh.pocket.api.bean;

/**
 * medium/config request: the app key that the ad server knows this app by.
 */
public class ConfigRequestBean {
    private final String app_key;

    public ConfigRequestBean(String appKey) {
        this.app_key = appKey;
    }
}
