package app.listeners;

import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

/**
 * Holds the player so the enable runnables can reach its action button.
 */
public class VideoPlayerHolder implements d.e.c_2 {
    public final VideoPlayerActivity activity;

    public VideoPlayerHolder(final VideoPlayerActivity player) {
        this.activity = player;
    }
}
