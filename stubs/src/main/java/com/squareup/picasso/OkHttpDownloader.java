// Stand-in for Picasso's OkHttpDownloader: the shared load of Downloader.
package com.squareup.picasso;

import android.content.Context;

public class OkHttpDownloader implements Downloader {
    /**
     * The cache dir and size are ignored; Picasso's uses them for an HTTP disk cache.
     */
    public OkHttpDownloader(java.io.File cacheDir, long maxSize) {
    }
}
