/*
 * Dismisses exitDialog before finish, so the dialog is closed and not left attached to an activity
 * that is finishing.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * "Yes" of the editor's discard dialog: closes the dialog and leaves the editor without saving.
 */
public class DiscardConfirmListener implements View.OnClickListener {
    public final StoryEditorActivity activity;

    public DiscardConfirmListener(StoryEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
