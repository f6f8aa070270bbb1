// Stand-in for Picasso's OkHttpDownloader (shrunk d.m.a.t): the shared downloader of j_2.
package d.m.a;

import android.content.Context;

public class t implements j_2 {
    public t(java.io.File cacheDir, long maxSize) {
    }
}
