// Stand-in for PRDownloader's DownloadRequestQueue: getInstance, currentRequestMap = running requests by id.
package com.downloader.internal;

import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only the map; nothing here adds, cancels or runs requests.
 */
public class DownloadRequestQueue {
    private static final DownloadRequestQueue instance = new DownloadRequestQueue();
    public final Map<Integer, DownloadRequest> currentRequestMap = new ConcurrentHashMap<>();

    public static DownloadRequestQueue getInstance() {
        return instance;
    }
}
