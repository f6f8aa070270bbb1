// Stand-in for Picasso's UrlConnectionDownloader (shrunk d.m.a.e0): the shared downloader of j_2.
package d.m.a;

import android.content.Context;

public class e0 implements j_2 {
    public e0(Context context) {
    }
}
