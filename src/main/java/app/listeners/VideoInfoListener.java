/*
 * MediaPlayer info callback that, on the rendering-start event, stores the playing MediaPlayer in
 * the caller's one-element array and fades the thumbnail to transparent.
 */
package app.listeners;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.ImageView;

/**
 * When the first frame is drawn, the player is kept in the caller's slot and the thumbnail fades
 * out over the video.
 */
public class VideoInfoListener implements MediaPlayer.OnInfoListener {
    /**
     * A one-element array shared with the caller, so the caller can read the player stored here.
     */
    private final MediaPlayer[] player;
    private final ImageView thumb;

    public VideoInfoListener(Activity activity, MediaPlayer[] player, ImageView thumb) {
        this.player = player;
        this.thumb = thumb;
    }

    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            player[0] = mediaPlayer;
            thumb.animate().alpha(0.0f).start();
        }
        return false;
    }
}
