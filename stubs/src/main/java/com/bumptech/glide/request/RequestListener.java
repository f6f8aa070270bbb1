// Stand-in for Glide's RequestListener<model, resource>: told on the main thread.
package com.bumptech.glide.request;

public interface RequestListener<T, R> {
    /**
     * Both methods have defaults returning false here, unlike Glide, where each must be
     * implemented.
     */
    default boolean onException(Exception e, T model) {
        return false;
    }

    default boolean onResourceReady(R resource, T model) {
        return false;
    }
}
