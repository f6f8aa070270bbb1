package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Only e reacts. Every other callback is left empty.
 */
public class VideoEditorPlayerListener implements d.i.b.a.y.a {
    private final VideoEditorActivity activity;

    public VideoEditorPlayerListener(VideoEditorActivity videoEditorActivity) {
        this.activity = videoEditorActivity;
    }

    @Override
    public void B(boolean z) {
    }

    @Override
    public void c() {

    }

    @Override
    public void g(int ex) {

    }

    @Override
    public void f(boolean ex) {

    }

    @Override
    public void D(d.i.b.a.v parameters) {
    }

    @Override
    @Deprecated
    public void m(d.i.b.a.f0 timeline, Object obj, int i) {
    }

    @Override
    public void n(d.i.b.a.i_2 error) {
    }

    @Override
    public void onRepeatModeChanged(int i) {
    }

    @Override
    public void e(boolean z, int i) {
        // state 2 means the player is buffering
        if(i==2){
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        else {
            // Any other state hides the indicator with INVISIBLE, so it keeps its layout space and
            // the layout does not shift.
            activity.progressBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void y(TrackGroupArray trackGroupArray, d.i.b.a.p0.f_2 trackSelections) {
    }
}
