/*
 * Given to the template zip download in VideoPlayerActivity.startDownload as its cancel listener.
 */
package app.listeners;

import com.downloader.OnCancelListener;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements OnCancelListener with no members of its own. The player argument is not stored.
 */
public class VideoPlayerDownloadCancelListener implements OnCancelListener {

    public VideoPlayerDownloadCancelListener(final VideoPlayerActivity player) {
    }
}
