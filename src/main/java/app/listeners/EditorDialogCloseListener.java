/*
 * Click listener that closes the one dialog it was given.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;

public class EditorDialogCloseListener implements View.OnClickListener {
    private final Dialog dialog;

    /**
     * The activity argument is ignored. A click only dismisses the given dialog.
     */
    public EditorDialogCloseListener(VideoEditorActivity videoEditorActivity, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Dismissing a dialog that is not showing does nothing, so a repeat tap is harmless.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
