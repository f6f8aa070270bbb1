/*
 * Wraps one private SharedPreferences file, app_prefs, for int reads and writes; every instance
 * opens the same file.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings of the whole app in one SharedPreferences file, so every screen shares them
 * (e.g. "mytime", the epoch second of the last interstitial).
 */
public class PrefsHelper {
    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** 0 when the key was never written. */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        // apply() writes to disk in the background, but getInt sees the new value at once.
        prefs.edit().putInt(key, value).apply();
    }
}
