/*
 * Switches one VideoView between playing and paused and fades the play icon to match. The activity
 * argument is not kept.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Play/pause of a page: a playing video pauses and shows the play icon, a paused one plays on and
 * hides it.
 */
public class PlayClickListener implements View.OnClickListener {
    private final VideoView videoView;
    private final ImageView imgPlay;

    public PlayClickListener(Activity activity, VideoView videoView, ImageView imgPlay) {
        this.videoView = videoView;
        this.imgPlay = imgPlay;
    }

    public void onClick(View view) {
        if (videoView.isPlaying()) {
            videoView.pause();
            // Only alpha is animated, so at 0 the icon stays in the layout and can still take
            // touches.
            imgPlay.animate().alpha(1.0f).start();
        } else {
            videoView.start();
            imgPlay.animate().alpha(0.0f).start();
        }
    }
}
