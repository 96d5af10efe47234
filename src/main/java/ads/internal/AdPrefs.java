/*
 * Lazily creates one shared wrapper around the private "pocket_ad" SharedPreferences, which
 * AdConfigCache reads its stored config from.
 */
package ads.internal;

import android.content.Context;
import android.content.SharedPreferences;

public class AdPrefs {
    public final SharedPreferences prefs;

    public AdPrefs() {
        // AppContext.getApplication() must already return the application here, because the
        // preferences are opened only once.
        this.prefs = AppContext.getApplication().getSharedPreferences("pocket_ad", Context.MODE_PRIVATE);
    }

    public static AdPrefs instance;

    public static AdPrefs getInstance() {
        if (instance == null) {
            synchronized (AdPrefs.class) {
                if (instance==null){
                    instance = new AdPrefs();
                }
            }
        }
        return instance;
    }
}
