/*
 * Prepared callback shared by the reel and fun player screens: each constructor copies that
 * screen's progress overlay, and onPrepared turns looping on and hides the overlay.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;
import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

/**
 * The page's video is ready: it loops, and the loading overlay goes.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final View progressLayout;

    public VideoPreparedListener(ReelVideoPlayerActivity activity) {
        // progressLayout must already be set on the activity, because it is copied here once.
        this.progressLayout = activity.progressLayout;
    }

    public VideoPreparedListener(FunPlayerActivity activity) {
        this.progressLayout = activity.progressLayout;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        progressLayout.setVisibility(View.GONE);
    }
}
