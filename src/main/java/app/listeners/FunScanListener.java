/*
 * Receives media scan results for the download task but does nothing with them; the constructor
 * argument is not kept.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

public class FunScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public FunScanListener(FunPlayerActivity.DownloadVideoTask downloadVideoTask) {
    }

    public void onScanCompleted(String path, Uri uri) {
    }
}
