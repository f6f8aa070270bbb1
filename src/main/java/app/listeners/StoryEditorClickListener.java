/*
 * Click handler that passes the editor's Rlimg view to captureView, along with the activity and
 * share flag it was built with.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * Captures the editor's Rlimg, passing loadedActivity and shareMode straight through.
 */
public class StoryEditorClickListener implements View.OnClickListener {
    public final StoryEditorActivity activity;
    public final Activity loadedActivity;
    public final boolean shareMode;

    public StoryEditorClickListener(StoryEditorActivity activity, Activity loadedActivity, boolean shareMode) {
        this.activity = activity;
        this.loadedActivity = loadedActivity;
        this.shareMode = shareMode;
    }

    @Override
    public void onClick(View v) {
        activity.captureView(activity.Rlimg, loadedActivity, shareMode);
        // The drawing cache is switched off on the clicked view v, not on Rlimg, after captureView
        // returns.
        v.setDrawingCacheEnabled(false);
    }
}
