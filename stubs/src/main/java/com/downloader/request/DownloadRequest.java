// Stand-in for PRDownloader's DownloadRequest: really downloads to dirPath/fileName with progress and cancel.
package com.downloader.request;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.core.DefaultExecutorSupplier;
import com.downloader.internal.DownloadRequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.Media;

import static com.downloader.utils.Utils.getTempPath;

/**
 * new DownloadRequest(url, dirPath, fileName).setOn...Listener(..).start(OnDownloadListener):
 * downloads (url through the setting) off the main thread by way of the temp file getTempPath(dirPath, fileName) and tells
 * the listeners on the main Looper. Fields as the inlined cancel reads them: dirPath, fileName, future, downloadId, status.
 */
public class DownloadRequest {
    private static final AtomicInteger ids = new AtomicInteger();
    public final String url, dirPath, fileName;
    public Future future;
    public int downloadId;
    public volatile Status status;
    public OnStartOrResumeListener onStartOrResumeListener;
    public OnCancelListener onCancelListener;
    public OnProgressListener onProgressListener;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener l) { onStartOrResumeListener = l; return this; }

    /**
     * The pause listener is dropped, unlike PRDownloader, which keeps it and calls it when a
     * download is paused.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener l) { return this; }

    public DownloadRequest setOnCancelListener(OnCancelListener l) { onCancelListener = l; return this; }

    public DownloadRequest setOnProgressListener(OnProgressListener l) { onProgressListener = l; return this; }

    public int start(OnDownloadListener listener) {
        // Ids come from a counter, so repeating the same url, dirPath and fileName gives a new id,
        // unlike PRDownloader, which derives the id from those three and so reuses it.
        downloadId = ids.incrementAndGet();
        status = Status.RUNNING;
        DownloadRequestQueue.getInstance().currentRequestMap.put(downloadId, this);
        DefaultExecutorSupplier ex = Core.getInstance().executorSupplier;
        future = ex.backgroundExecutor.submit(() -> {
            if (onStartOrResumeListener != null) ex.mainThreadExecutor.execute(onStartOrResumeListener::onStartOrResume);
            File temp = new File(getTempPath(dirPath, fileName));
            try {
                HttpURLConnection con = Media.connect(url, 30000);
                if (con.getResponseCode() >= 400) throw new IOException("HTTP " + con.getResponseCode() + " for " + url);
                long total = con.getContentLength(), done = 0;
                new File(dirPath).mkdirs();
                // The temp file is always written from its start, unlike PRDownloader, which
                // resumes a partial temp file with a range request.
                try (InputStream in = con.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buf = new byte[65536];
                    for (int n; status == Status.RUNNING && (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        long now = done += n;
                        if (onProgressListener != null) ex.mainThreadExecutor.execute(() -> onProgressListener.onProgress(now, total));
                    }
                }
                if (status != Status.RUNNING) return;
                File file = new File(dirPath, fileName);
                file.delete();
                if (!temp.renameTo(file)) throw new IOException("Cannot write " + file);
                status = Status.COMPLETED;
                DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId);
                ex.mainThreadExecutor.execute(listener::onDownloadComplete);
            } catch (IOException err) {
                if (status != Status.RUNNING) return;
                status = Status.FAILED;
                temp.delete();
                DownloadRequestQueue.getInstance().currentRequestMap.remove(downloadId);
                ex.mainThreadExecutor.execute(() -> listener.onError(err));
            }
        });
        return downloadId;
    }
}
