// Stand-in for Picasso's Dispatcher: serves from the memory cache or loads with the downloader.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

import stubs.Media;

public class Dispatcher {
    private final ExecutorService service;
    private final Downloader downloader;
    private final LruCache cache;

    /**
     * The handler and stats are ignored, unlike Picasso's Dispatcher, which reports through them.
     */
    public Dispatcher(Context context, ExecutorService service, Handler handler, Downloader downloader, LruCache cache, Stats stats) {
        this.service = service;
        this.downloader = downloader;
        this.cache = cache;
    }

    void dispatchSubmit(Context context, Uri uri, ImageView view, Runnable callback) {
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
