// Stand-in for PRDownloader's cancel-event runnable: tells the request's OnCancelListener.
package com.downloader.request;

public class CancelEventRunnable implements Runnable {
    private final DownloadRequest request;

    public CancelEventRunnable(DownloadRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.onCancelListener != null) request.onCancelListener.onCancel();
    }
}
