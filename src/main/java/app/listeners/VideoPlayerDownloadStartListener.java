/*
 * Given to the template zip download in VideoPlayerActivity.startDownload as its start-or-resume
 * listener.
 */
package app.listeners;

import com.downloader.OnStartOrResumeListener;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements OnStartOrResumeListener with no members of its own. The player argument is not stored.
 */
public class VideoPlayerDownloadStartListener implements OnStartOrResumeListener {

    public VideoPlayerDownloadStartListener(final VideoPlayerActivity player) {
    }
}
