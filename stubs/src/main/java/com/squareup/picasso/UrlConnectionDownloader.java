// Stand-in for Picasso's UrlConnectionDownloader: the shared load of Downloader.
package com.squareup.picasso;

import android.content.Context;

public class UrlConnectionDownloader implements Downloader {
    /**
     * The context is ignored, unlike Picasso's.
     */
    public UrlConnectionDownloader(Context context) {
    }
}
