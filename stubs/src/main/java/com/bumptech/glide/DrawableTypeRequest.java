// Stand-in for Glide's request builder (DrawableTypeRequest): into(ImageView), loading off the main thread.
package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

import stubs.Media;

/**
 * Fields model, isModelSet, requestListener, isCacheable (memory), diskCacheStrategy (this stand-in keeps no cache).
 */
public class DrawableTypeRequest {
    public Object model;
    public boolean isModelSet = true;
    public RequestListener requestListener;
    public boolean isCacheable = true;
    public DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.RESULT;

    public DrawableTypeRequest(Object model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        Object model = this.model;
        RequestListener listener = requestListener;
        // Resource ids are set at once and the listener is never told, unlike Glide, which reports
        // these loads as it does others.
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        Media.into(view, model, Media.POOL, () -> Media.bitmap(view.getContext(), model), (bitmap, error) -> {
            if (listener == null) return;
            if (bitmap != null) listener.onResourceReady(new GlideDrawable(view.getResources(), bitmap), model);
            else listener.onException(error, model);
        });
    }
}
