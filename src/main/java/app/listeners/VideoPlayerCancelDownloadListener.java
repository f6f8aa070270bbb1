package app.listeners;

import android.view.View;

import com.downloader.Status;
import com.downloader.core.Core;
import com.downloader.core.DefaultExecutorSupplier;
import com.downloader.internal.DownloadRequestQueue;
import com.downloader.request.CancelEventRunnable;
import com.downloader.request.DownloadRequest;
import com.downloader.utils.DeleteTempFileRunnable;
import com.downloader.utils.Utils;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

import java.util.concurrent.Future;

/**
 * Cancels the player's current download, then resets the status text and progress and calls
 * refreshDownload.
 */
public class VideoPlayerCancelDownloadListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerCancelDownloadListener(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.downloading = false;
        int getDownloadId = activity.downloadId;

        DownloadRequestQueue downloadManager_ = DownloadRequestQueue.getInstance();
        // If no request is stored under downloadId, only the UI reset below runs.
        DownloadRequest __downloadRequest = downloadManager_.currentRequestMap.get(getDownloadId);

        // cancel the running request, clean up its temp file and drop it from the queue
        if (__downloadRequest != null) {
            // The request is marked CANCELLED before its future is interrupted.
            __downloadRequest.status = Status.CANCELLED;
            Future future = __downloadRequest.future;
            if (future != null) {
                future.cancel(true);
            }
            ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).mainThreadExecutor.execute(new CancelEventRunnable(__downloadRequest));
            String tempPath = Utils.getTempPath(__downloadRequest.dirPath, __downloadRequest.fileName);
            int requestId = __downloadRequest.downloadId;
            ((DefaultExecutorSupplier) Core.getInstance().executorSupplier).backgroundExecutor.execute(new DeleteTempFileRunnable(requestId, tempPath));
            // The entry is removed by the request's own downloadId value.
            downloadManager_.currentRequestMap.remove(Integer.valueOf(__downloadRequest.downloadId));
        }

        // The status goes back to "Downloading" and progress to 0 after the cancel.
        activity.statusText.setText("Downloading");
        activity.progressView.setValue(0.0F);
        activity.refreshDownload();
    }
}
