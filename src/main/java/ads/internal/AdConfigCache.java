/*
 * Holds the ad configuration parsed once from the "ad_config" JSON string in AdPrefs and answers
 * lookups on it by a linear scan. The static block runs on first use of the class, so AdPrefs and
 * AppContext must already work by then. If the stored string is empty, adConfig stays null and
 * both lookups return null.
 */
package ads.internal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zh.pocket.api.bean.ConfigResponseBean;

public class AdConfigCache {
    public static ConfigResponseBean adConfig;

    static {
        Gson gson = new Gson();
        String string = AdPrefs.getInstance().prefs.getString("ad_config", "");
        if (!TextUtils.isEmpty(string)) {
            adConfig = gson.fromJson(string, ConfigResponseBean.class);
        }
    }

    public static String getAppIdBySource(int source) {
        if (adConfig != null && adConfig.getAdSource() != null) {
            for (ConfigResponseBean.AdSourceDTO adSourceDTO : adConfig.getAdSource()) {
                // The first entry whose source matches wins, and later duplicates are never read.
                if (adSourceDTO.getSource() == source)
                    return adSourceDTO.getAppId();
            }
        }
        return null;
    }

    /**
     * 根据广告位id获取广告sourceid
     */
    public static String getSourceIdByAdId(String adId, int source) {
        if (adConfig != null && adConfig.getAd() != null) {
            for (ConfigResponseBean.AdDTO adDTO : adConfig.getAd()) {
                // TextUtils.equals treats two nulls as equal. For adId "a1" and source 2, this
                // returns the sourceId of the first entry with id "a1" and source 2.
                if (TextUtils.equals(adDTO.getId(), adId) && adDTO.getSource() == source) {
                    return adDTO.getSourceId();
                }
            }
        }
        return null;
    }
}
