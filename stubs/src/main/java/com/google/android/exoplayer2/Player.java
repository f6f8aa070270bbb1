// Stand-in for ExoPlayer's Player with its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Only constants and EventListener are declared here, unlike ExoPlayer's Player, which also
 * declares the playback methods.
 */
public interface Player {
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int REPEAT_MODE_ALL = 2;

    interface EventListener {
        default void onLoadingChanged(boolean isLoading) {
        }

        default void onSeekProcessed() {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffle) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters parameters) {
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
        }
    }
}
