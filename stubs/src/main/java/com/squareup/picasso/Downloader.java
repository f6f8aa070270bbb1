// Stand-in for Picasso's Downloader: loads a Uri (http(s) through the setting, file, content).
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import stubs.Media;

public interface Downloader {
    default Bitmap load(Context context, Uri uri) throws IOException {
        return Media.bitmap(context, uri);
    }
}
