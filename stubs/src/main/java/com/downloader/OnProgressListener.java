// Stand-in for PRDownloader's OnProgressListener: bytes so far and total (-1 unknown), on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
