// Stand-in for ExoPlayer's Util (shrunk d.i.b.a.s0.d0): o = getUserAgent(context, applicationName).
package d.i.b.a.s0;

import android.content.Context;
import android.os.Build;

public class d0 {
    public static String o(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
