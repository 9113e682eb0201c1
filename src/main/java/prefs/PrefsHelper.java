package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of flags and numbers: the main screen, the settings screen, the split icon
 * screen and both services read and write the same file through it.
 */
public final class PrefsHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("SPLIT_PREFS", Context.MODE_PRIVATE);
    }

    public static void setFlag(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getFlag(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return preferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
