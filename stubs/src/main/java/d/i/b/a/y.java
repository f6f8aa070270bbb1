// Stand-in for ExoPlayer's Player (shrunk d.i.b.a.y) with its EventListener a.
package d.i.b.a;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * e = onPlayerStateChanged, n = onPlayerError, m = onTimelineChanged, y = onTracksChanged, D = onPlaybackParametersChanged,
 * g = onPositionDiscontinuity, c = onSeekProcessed, B/f = onLoadingChanged/onShuffleModeEnabledChanged.
 */
public interface y {
    interface a {
        default void B(boolean isLoading) {
        }

        default void c() {
        }

        default void g(int reason) {
        }

        default void f(boolean shuffle) {
        }

        default void D(v parameters) {
        }

        default void m(f0 timeline, Object manifest, int reason) {
        }

        default void n(i_2 error) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void e(boolean playWhenReady, int playbackState) {
        }

        default void y(TrackGroupArray groups, d.i.b.a.p0.f_2 selections) {
        }
    }
}
