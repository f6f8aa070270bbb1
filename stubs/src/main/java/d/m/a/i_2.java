// Stand-in for Picasso's Dispatcher (shrunk d.m.a.i_2): serves from the memory cache or loads with the downloader.
package d.m.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

import stubs.Media;

public class i_2 {
    private final ExecutorService service;
    private final j_2 downloader;
    private final m cache;

    public i_2(Context context, ExecutorService service, Handler handler, j_2 downloader, m cache, b0 stats) {
        this.service = service;
        this.downloader = downloader;
        this.cache = cache;
    }

    void a(Context context, Uri uri, ImageView view, Runnable callback) {
        String key = uri.toString();
        Bitmap hit = cache.get(key);
        Media.into(view, key, hit != null ? Runnable::run : service, () -> hit != null ? hit : downloader.load(context, uri),
                (bitmap, error) -> {
                    if (bitmap == null) return;
                    cache.put(key, bitmap);
                    if (callback != null) callback.run();
                });
    }
}
