/*
 * Keeps the editor and, on a click, only dismisses its exitDialog. The editor must have created
 * that dialog before the click.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * "No" of the editor's discard dialog: closes the dialog and stays in the editor.
 */
public class DiscardCancelListener implements View.OnClickListener {
    public final StoryEditorActivity activity;

    public DiscardCancelListener(StoryEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
