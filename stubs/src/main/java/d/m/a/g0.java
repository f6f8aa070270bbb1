// Stand-in for Picasso's Utils (shrunk d.m.a.g0): a = shared StringBuilder, d = cache dir, a(File) = disk cache size.
package d.m.a;

import android.content.Context;

import java.io.File;

public class g0 {
    public static final StringBuilder a = new StringBuilder();

    public static File d(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        dir.mkdirs();
        return dir;
    }

    public static long a(File dir) {
        return Math.max(5L << 20, Math.min(50L << 20, dir.getUsableSpace() / 50));
    }
}
