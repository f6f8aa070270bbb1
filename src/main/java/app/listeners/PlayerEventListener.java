/*
 * ExoPlayer listener that drives the preview activity's progressBar from the playback state.
 */
package app.listeners;

import android.view.View;

import com.google.android.exoplayer2.Player;

import com.melravex.allvideostatus.Activity.CreatedVideoPreviewActivity;

/**
 * The preview screen's twin of VideoEditorPlayerListener: only onPlayerStateChanged reacts, showing the progress bar
 * while the player buffers (state 2). Every other callback keeps the listener's empty default.
 */
public class PlayerEventListener implements Player.EventListener {
    private final CreatedVideoPreviewActivity activity;

    public PlayerEventListener(CreatedVideoPreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // INVISIBLE keeps the bar's space, so the layout does not shift as buffering starts and
        // stops. Idle, ready and ended all hide the bar.
        activity.progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
    }
}
