/*
 * Static helpers over the private SharedPreferences file "yunhuisou", opened anew from the given
 * Activity on each call. Writes go through an editor and commit before returning. getString
 * returns null when the key is absent.
 */
package app.remind;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static String getString(Activity activity,String name) {
        final SharedPreferences preferences = activity.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE);
        String value = preferences.getString(name, null);
        return value;
    }

    public static boolean putInt(Activity activity,String pref, int value) {
        final SharedPreferences preferences = activity.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(pref, value);
        // commit writes synchronously and reports success as a boolean, but the result is ignored.
        // The put methods always return true.
        editor.commit();
        return true;
    }

    public static boolean putBoolean(Activity activity,String pref, boolean value) {

        final SharedPreferences preferences = activity.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(pref, value);
        editor.commit();
        return true;
    }

    public static boolean putString(Activity activity,String pref, String value) {


        final SharedPreferences preferences = activity.getSharedPreferences("yunhuisou", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(pref, value);
        editor.commit();
        return true;
    }
}
