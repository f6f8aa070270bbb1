package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.CreatedVideoPreviewActivity;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * The preview screen's twin of VideoEditorPlayerListener: only e reacts, showing the progress bar
 * while the player buffers (state 2). Every other callback is left empty.
 */
public class PlayerEventListener implements d.i.b.a.y.a {
    private final CreatedVideoPreviewActivity activity;

    public PlayerEventListener(CreatedVideoPreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override public void B(boolean z) { }
    @Override public void c() { }
    @Override public void g(int ex) { }
    @Override public void f(boolean ex) { }
    @Override public void D(d.i.b.a.v parameters) { }
    @Override public void m(d.i.b.a.f0 timeline, Object obj, int i) { }
    @Override public void n(d.i.b.a.i_2 error) { }
    @Override public void onRepeatModeChanged(int i) { }
    @Override public void y(TrackGroupArray trackGroupArray, d.i.b.a.p0.f_2 trackSelections) { }

    @Override
    public void e(boolean z, int i) {
        activity.progressBar.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
