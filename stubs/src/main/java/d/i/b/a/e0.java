// Stand-in for ExoPlayer's SimpleExoPlayer (shrunk d.i.b.a.e0): a player without decoders that keeps its state.
package d.i.b.a;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * B = prepare: buffering, then ready (idle with an error when the media file is missing); b = play/pause; setRepeatMode;
 * C = release. The listeners in b.g (J = verifyApplicationThread) are told on the main Looper.
 */
public class e0 {
    /** The inner player whose listener set is g. */
    public final e0 b = this;
    public final Set<y.a> g = new CopyOnWriteArraySet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = 1;
    private boolean playWhenReady, released;

    public e0(Context context, h_2 renderersFactory, DefaultTrackSelector trackSelector) {
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean i() {
        return playWhenReady;
    }

    public void b(boolean play) {
        if (play != playWhenReady) {
            playWhenReady = play;
            state(state);
        }
    }

    public void B(d.i.b.a.n0.o source) {
        state(2);
        Uri uri = source.a;
        File file = uri.getScheme() == null || "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
        main.post(() -> {
            if (released) return;
            if (file != null && !file.isFile()) {
                for (y.a l : g) l.n(new i_2(new FileNotFoundException(file.getPath())));
                state(1);
            } else {
                state(3);
            }
        });
    }

    public void setRepeatMode(int mode) {
        main.post(() -> {
            if (!released) for (y.a l : g) l.onRepeatModeChanged(mode);
        });
    }

    public void J() {
    }

    public void C() {
        released = true;
        state = 1;
        g.clear();
    }

    private void state(int s) {
        state = s;
        boolean play = playWhenReady;
        main.post(() -> {
            if (!released) for (y.a l : g) l.e(play, s);
        });
    }
}
