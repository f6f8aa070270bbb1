/*
 * Static connectivity check that hands off to F_A_Z310HomeActivity.isOnline, so callers need no
 * activity instance.
 */
package app.ads;

import android.content.Context;

import com.melravex.allvideostatus.F_A_Z310HomeActivity;

public class NetworkUtils {

    /** True only when there is an active network that reports connected. */
    public static boolean isConnected(Context context) {
        return F_A_Z310HomeActivity.isOnline(context);
    }
}
