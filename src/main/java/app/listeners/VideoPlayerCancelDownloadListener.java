package app.listeners;

import android.view.View;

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

        d.e.m.b_2 downloadManager_ = d.e.m.b_2.a();
        // If no request is stored under downloadId, only the UI reset below runs.
        d.e.n.a __downloadRequest = downloadManager_.a.get(getDownloadId);

        // cancel the running request, clean up its temp file and drop it from the queue
        if (__downloadRequest != null) {
            // The request is marked CANCELLED before its future is interrupted.
            __downloadRequest.q = d.e.h_2.CANCELLED;
            Future future = __downloadRequest.e;
            if (future != null) {
                future.cancel(true);
            }
            ((d.e.i.b_2) d.e.i.a.a().a).c.execute(new d.e.n.d_2(__downloadRequest));
            String tempPath = b.u.a.r(__downloadRequest.b, __downloadRequest.c);
            int requestId = __downloadRequest.p;
            ((d.e.i.b_2) d.e.i.a.a().a).b.execute(new d.e.o.a(requestId, tempPath));
            // The entry is removed by the request's own p value.
            downloadManager_.a.remove(Integer.valueOf(__downloadRequest.p));
        }

        // The status goes back to "Downloading" and progress to 0 after the cancel.
        activity.statusText.setText("Downloading");
        activity.progressView.setValue(0.0F);
        activity.refreshDownload();
    }
}
