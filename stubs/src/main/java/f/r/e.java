// Stand-in for androidx.multidex.MultiDex (shrunk f.r.e): f = install; the host runs one dex.
package f.r;

import android.content.Context;

public class e {
    public static void f(Context context) {
    }
}
