/*
 * Given to the template zip download in VideoPlayerActivity.startDownload as its pause listener.
 */
package app.listeners;

import com.downloader.OnPauseListener;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements OnPauseListener with no members of its own. The player argument is not stored.
 */
public class VideoPlayerDownloadPauseListener implements OnPauseListener {
    public VideoPlayerDownloadPauseListener(final VideoPlayerActivity player) {
    }
}
