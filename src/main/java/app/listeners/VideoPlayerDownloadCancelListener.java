package app.listeners;

import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements d.e.b_2 with no members of its own. The player argument is not stored.
 */
public class VideoPlayerDownloadCancelListener implements d.e.b_2 {

    public VideoPlayerDownloadCancelListener(final VideoPlayerActivity player) {
    }
}
