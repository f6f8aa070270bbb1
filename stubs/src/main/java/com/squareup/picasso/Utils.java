// Stand-in for Picasso's Utils: MAIN_THREAD_KEY_BUILDER = shared StringBuilder, createDefaultCacheDir, calculateDiskCacheSize.
package com.squareup.picasso;

import android.content.Context;

import java.io.File;

public class Utils {
    public static final StringBuilder MAIN_THREAD_KEY_BUILDER = new StringBuilder();

    public static File createDefaultCacheDir(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        dir.mkdirs();
        return dir;
    }

    public static long calculateDiskCacheSize(File dir) {
        // Uses the usable space; Picasso takes 2% of the total space.
        return Math.max(5L << 20, Math.min(50L << 20, dir.getUsableSpace() / 50));
    }
}
