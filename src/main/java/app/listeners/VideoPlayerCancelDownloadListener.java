/*
 * Cancel button for a download in VideoPlayerActivity. It stops the activity's current download in
 * the downloader's request queue, then resets the progress display and asks the activity to start
 * again through refreshDownload.
 */
package app.listeners;

import android.view.View;

import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.CancelEventRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.DeleteTempFileRunnable;
import com.downloader.utils.Utils;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

import java.util.concurrent.Future;

public class VideoPlayerCancelDownloadListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerCancelDownloadListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.downloading = false;
        int downloadId = activity.downloadId;

        DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
        // The map is looked up with the activity's download id. If there is no entry, the cleanup
        // is skipped, but the display reset below still runs.
        DownloadRequest request = queue.currentRequestMap.get(downloadId);

        // cancel the running request, clean up its temp file and drop it from the queue
        if (request != null) {
            request.status = Status.CANCELLED;
            Future future = request.future;
            if (future != null) {
                // Passing true interrupts the download thread if it is already running.
                future.cancel(true);
            }
            // The cancel event is posted to the main thread, while the temp file is deleted on the
            // background executor.
            Core.getInstance().executorSupplier.mainThreadExecutor.execute(new CancelEventRunnable(request));
            String tempPath = Utils.getTempPath(request.dirPath, request.fileName);
            int requestId = request.downloadId;
            Core.getInstance().executorSupplier.backgroundExecutor.execute(new DeleteTempFileRunnable(requestId, tempPath));
            // The entry is removed by the request's own downloadId value.
            queue.currentRequestMap.remove(Integer.valueOf(request.downloadId));
        }

        // The status is set to Downloading and the progress to zero before refreshDownload is
        // called.
        activity.statusText.setText("Downloading");
        activity.progressView.setValue(0.0F);
        activity.refreshDownload();
    }
}
