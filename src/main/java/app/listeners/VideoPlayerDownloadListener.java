/*
 * Completion and error callback of the template zip download started by
 * VideoPlayerActivity.startDownload; both paths drive the activity's download flag, progress panel
 * and action button.
 */
package app.listeners;

import android.widget.Toast;

import com.downloader.OnDownloadListener;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Holds the player so the enable runnables can reach its action button. On completion the zip is
 * unpacked and the editor opened; on an error the progress panel is hidden.
 */
public class VideoPlayerDownloadListener implements OnDownloadListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerDownloadListener(final VideoPlayerActivity player) {
        this.activity = player;
    }

    @Override
    public void onDownloadComplete() {
        activity.runOnUiThread(new VideoPlayerEnableRunnable(this));
        // openEditor unpacks the zip and launches the editor, or shows the failure toast itself.
        activity.openEditor();
    }

    @Override
    public void onError(Exception error) {
        // Clearing the flag first makes refreshDownload hide the progress panel and enable the
        // action button.
        activity.downloading = false;
        activity.refreshDownload();
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
        activity.runOnUiThread(new VideoPlayerErrorEnableRunnable(this));
    }
}
