/*
 * Gson mapping of the configuration reply. It holds a list of ad positions, each tying a position
 * id and source number to that source's own position id, plus a list of platform app ids per
 * source and the minimum interval between splash shows. Every field is a boxed Integer or a List,
 * so a key missing from the JSON stays null rather than becoming 0 or an empty list. The class
 * only holds data and does no validation.
 */
package com.zh.pocket.api.bean;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 配置请求响应
 */
public class ConfigResponseBean {
    /**
     * 广告位
     */
    @SerializedName("ad")
    private List<AdDTO> ad;
    /**
     * 广告类型
     */
    @SerializedName("ad_source")
    private List<AdSourceDTO> adSource;
    /**
     * 开屏最小展示间隔
     */
    @SerializedName("launch_interval_time")
    private Integer launchIntervalTime;

    public List<AdDTO> getAd() {
        return ad;
    }

    public List<AdSourceDTO> getAdSource() {
        return adSource;
    }

    /**
     * Null when the JSON omits launch_interval_time. Unboxing it without a check throws
     * NullPointerException.
     */
    public Integer getLaunchIntervalTime() {
        return launchIntervalTime;
    }

    public void setAd(List<AdDTO> ad) {
        this.ad = ad;
    }

    public void setAdSource(List<AdSourceDTO> adSource) {
        this.adSource = adSource;
    }

    public void setLaunchIntervalTime(Integer launchIntervalTime) {
        this.launchIntervalTime = launchIntervalTime;
    }

    /**
     * One ad position entry: the pair (id, source) names which platform serves the position, and
     * sourceId is the id that platform expects.
     */
    public static class AdDTO {
        /**
         * id广告位id
         */
        @SerializedName("id")
        private String id;
        /**
         * source广告来源
         */
        @SerializedName("source")
        private Integer source;
        /**
         * source_id广告来源广告位id
         */
        @SerializedName("source_id")
        private String sourceId;

        public String getId() {
            return id;
        }

        /**
         * Boxed, so the value is null when "source" is absent and callers must check before
         * comparing it as an int.
         */
        public Integer getSource() {
            return source;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSource(Integer source) {
            this.source = source;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }
    }

    /**
     * Links a source number to the app id registered on that platform.
     */
    public static class AdSourceDTO {
        /**
         * app_id平台app_id
         */
        @SerializedName("app_id")
        private String appId;
        /**
         * source广告来源
         */
        @SerializedName("source")
        private Integer source;

        public String getAppId() {
            return appId;
        }

        public Integer getSource() {
            return source;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setSource(Integer source) {
            this.source = source;
        }
    }
}
