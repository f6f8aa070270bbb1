// Stand-in for PRDownloader's DownloadRequestQueue (shrunk d.e.m.b_2): a() = getInstance, a = running requests by id.
package d.e.m;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class b_2 {
    private static final b_2 instance = new b_2();
    public final Map<Integer, d.e.n.a> a = new ConcurrentHashMap<>();

    public static b_2 a() {
        return instance;
    }
}
