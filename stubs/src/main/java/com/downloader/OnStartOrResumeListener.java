// Stand-in for PRDownloader's OnStartOrResumeListener: told on the main thread when a download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    default void onStartOrResume() {
    }
}
