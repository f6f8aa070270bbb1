// Stand-in for Picasso: HANDLER = main-thread handler, singleton = the shared instance, RequestTransformer.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class Picasso {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    public static volatile Picasso singleton;

    public final Context context;
    public final Dispatcher dispatcher;

    public interface RequestTransformer {
        RequestTransformer IDENTITY = new RequestTransformer() {
        };
    }

    /**
     * Only the context and dispatcher are kept; Picasso also uses the cache, transformer, handlers
     * and flags.
     */
    public Picasso(Context context, Dispatcher dispatcher, LruCache cache, Object listener, RequestTransformer transformer, List<?> handlers, Stats stats,
             Bitmap.Config config, boolean indicators, boolean logging) {
        this.context = context;
        this.dispatcher = dispatcher;
    }
}
