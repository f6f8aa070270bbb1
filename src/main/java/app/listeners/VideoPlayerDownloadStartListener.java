package app.listeners;

import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements d.e.f_2 with no members of its own. The player argument is not stored.
 */
public class VideoPlayerDownloadStartListener implements d.e.f_2 {

    public VideoPlayerDownloadStartListener(final VideoPlayerActivity player) {
    }
}
