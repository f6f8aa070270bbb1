// Stand-in for ExoPlayer's ExtractorMediaSource: the media Uri the player prepares.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource {
    public final Uri uri;

    /**
     * Keeps only the Uri; ExoPlayer loads media through the given factories.
     */
    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler handler, Object listener) {
        this.uri = uri;
    }
}
