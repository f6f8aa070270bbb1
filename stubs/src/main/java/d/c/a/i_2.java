// Stand-in for Glide's RequestManager (shrunk d.c.a.i_2): a/b/c/load = load(Uri/resource/String), d = loadGeneric.
package d.c.a;

import android.content.Context;
import android.net.Uri;

public class i_2 {
    public i_2(Context context) {
    }

    public b_2 a(Uri uri) {
        return new b_2(uri);
    }

    public b_2 b(int resourceId) {
        return new b_2(resourceId);
    }

    public b_2 c(String model) {
        return new b_2(model);
    }

    public b_2 d(Class<?> modelClass) {
        b_2 request = new b_2(null);
        request.j = false;
        return request;
    }

    public b_2 load(String model) {
        return c(model);
    }
}
