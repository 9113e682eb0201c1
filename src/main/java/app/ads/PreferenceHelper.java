/*
 * Wraps the private "PREF_NAME" preferences in static fields; the constructor must run before any
 * static call, and every new instance rebinds both fields.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {

    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences("PREF_NAME", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public String getAppOpenKey() {
        return preferences.getString("AdmobAppopenKey", "");
    }

    public static String getString(String key){
        // Missing keys read as an empty string, never null.
        return preferences.getString(key, "");
    }

    public static void putString(String key,String Value){
        editor.putString(key,Value).apply();
    }
}
