/*
 * Mirrors ExoPlayer's playback state onto VideoEditorActivity's progressBar. The bar shows while
 * the player buffers and is hidden in idle, ready and ended. playWhenReady plays no part, so the
 * bar appears during buffering even when playback is paused.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only onPlayerStateChanged reacts. Every other callback is left empty.
 */
public class VideoEditorPlayerListener implements Player.EventListener {
    private final VideoEditorActivity activity;

    public VideoEditorPlayerListener(VideoEditorActivity videoEditorActivity) {
        this.activity = videoEditorActivity;
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffle) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    /**
     * Errors get no handling here, so the bar's visibility changes only through
     * onPlayerStateChanged.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // state 2 means the player is buffering
        if(playbackState==Player.STATE_BUFFERING){
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the bar's layout space, so nearby views don't shift
            // each time buffering starts or stops.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
    }
}
