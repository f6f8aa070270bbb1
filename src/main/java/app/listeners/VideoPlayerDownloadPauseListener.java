package app.listeners;

import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements d.e.d_2 with no members of its own. The player argument is not stored.
 */
public class VideoPlayerDownloadPauseListener implements d.e.d_2 {
    public VideoPlayerDownloadPauseListener(final VideoPlayerActivity player) {
    }
}
