/*
 * Request body for ad/info, filled only through setters; ApiClientTest sends a slot name as the
 * adsense id with source -1.
 */
package com.zh.pocket.api.bean;

/**
 * ad/info request: the app's adsense id and the source of the last answer (-1 for none).
 */
public class AdInfoRequestBean {
    private String adsense_id;
    private int source;

    public void setAdsense_id(String adsense_id) {
        this.adsense_id = adsense_id;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
