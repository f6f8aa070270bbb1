// Stand-in for Picasso's OkHttp3Downloader: the shared load of Downloader.
package com.squareup.picasso;

import android.content.Context;

public class OkHttp3Downloader implements Downloader {
    /**
     * The context is ignored; no OkHttp client or disk cache is made.
     */
    public OkHttp3Downloader(Context context) {
    }
}
