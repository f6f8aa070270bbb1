// Stand-in for Picasso's LruCache (shrunk d.m.a.m): bitmaps by key, up to a seventh of the heap.
package d.m.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public class m extends LruCache<String, Bitmap> {
    public m(Context context) {
        super((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
