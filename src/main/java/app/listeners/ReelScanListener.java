/*
 * Receives media scan results for the download task but ignores them; the constructor argument is
 * not kept either.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

public class ReelScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public ReelScanListener(ReelVideoPlayerActivity.DownloadVideoTask downloadVideoTask) {
    }

    public void onScanCompleted(String path, Uri uri) {
    }
}
