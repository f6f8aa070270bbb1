package app.listeners;

import com.downloader.OnPauseListener;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements OnPauseListener with no members of its own. The player argument is not stored.
 */
public class VideoPlayerAdListener2 implements OnPauseListener {
    public VideoPlayerAdListener2(final VideoPlayerActivity player) {
    }
}
