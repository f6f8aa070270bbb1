// Stand-in for Picasso's OkHttp3Downloader (shrunk d.m.a.s): the shared downloader of j_2.
package d.m.a;

import android.content.Context;

public class s implements j_2 {
    public s(Context context) {
    }
}
