package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.CreatedVideoPreviewActivity;

/**
 * The preview screen's twin of VideoEditorPlayerListener: only e reacts, showing the progress bar
 * while the player buffers (state 2). Every other callback keeps the listener's empty default.
 */
public class PlayerEventListener implements d.i.b.a.y.a {
    private final CreatedVideoPreviewActivity activity;

    public PlayerEventListener(CreatedVideoPreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public void e(boolean z, int i) {
        activity.progressBar.setVisibility(i == 2 ? View.VISIBLE : View.INVISIBLE);
    }
}
