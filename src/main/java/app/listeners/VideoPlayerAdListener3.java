package app.listeners;

import com.downloader.OnStartOrResumeListener;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Implements OnStartOrResumeListener with no members of its own. The player argument is not stored.
 */
public class VideoPlayerAdListener3 implements OnStartOrResumeListener {

    public VideoPlayerAdListener3(final VideoPlayerActivity player) {
    }
}
