/*
 * Wraps the "app_prefs" SharedPreferences so callers read session strings by key. Nothing in this
 * class writes to them.
 */
package videostatus.app.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session values of the app (the user id "u_id", the push token "regId"), read from the app's prefs file.
 */
public class SessionManager {
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        // MODE_PRIVATE keeps the prefs file readable only by this app.
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** "" when the key was never written. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
