/*
 * Read-only body of an ad/info answer that exposes the serving source.
 */
package com.zh.pocket.api.bean;

/**
 * ad/info answer: the ad network (source) that serves the adsense id.
 */
public class AdInfoResponseBean {
    private int source;

    public int getSource() {
        return source;
    }
}
