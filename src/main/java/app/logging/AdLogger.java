/*
 * Two-step logging helper: newBuilder starts a message, and log finishes it and writes it at error
 * level under the AdLogger tag.
 */
package app.logging;

import android.util.Log;

public class AdLogger {

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Appends the flag and the text to the builder, then logs the result. */
    public static void log(StringBuilder builder, boolean flag, String text) {
        builder.append(flag).append(text);
        Log.e("AdLogger", builder.toString());
    }
}
