// Stand-in for ExoPlayer's SimpleExoPlayer: a player without decoders that keeps its state.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * prepare: buffering, then ready (idle with an error when the media file is missing); setPlayWhenReady = play/pause;
 * setRepeatMode; release. The listeners given to addListener are told on the main Looper.
 */
public class SimpleExoPlayer {
    private final Set<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = 1;
    private boolean playWhenReady, released;

    /**
     * All three arguments are ignored here, unlike ExoPlayer, which builds its renderers and track
     * selection from them; no media is ever decoded or played.
     */
    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector) {
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean play) {
        if (play != playWhenReady) {
            playWhenReady = play;
            state(state);
        }
    }

    public void prepare(ExtractorMediaSource source) {
        state(2);
        Uri uri = source.uri;
        File file = uri.getScheme() == null || "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
        main.post(() -> {
            if (released) return;
            if (file != null && !file.isFile()) {
                for (Player.EventListener l : listeners) l.onPlayerError(new ExoPlaybackException(new FileNotFoundException(file.getPath())));
                state(1);
            } else {
                state(3);
            }
        });
    }

    public void setRepeatMode(int mode) {
        main.post(() -> {
            if (!released) for (Player.EventListener l : listeners) l.onRepeatModeChanged(mode);
        });
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void release() {
        released = true;
        state = 1;
        listeners.clear();
    }

    private void state(int s) {
        state = s;
        boolean play = playWhenReady;
        main.post(() -> {
            if (!released) for (Player.EventListener l : listeners) l.onPlayerStateChanged(play, s);
        });
    }
}
