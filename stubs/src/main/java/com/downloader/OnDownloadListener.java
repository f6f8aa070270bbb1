// Stand-in for PRDownloader's OnDownloadListener: download complete or failed, on the main thread.
package com.downloader;

public interface OnDownloadListener {
    default void onDownloadComplete() {
    }

    /**
     * Takes an Exception here, unlike PRDownloader, whose onError takes its own Error type.
     */
    default void onError(Exception error) {
    }
}
