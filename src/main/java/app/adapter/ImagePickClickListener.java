/*
 * Starts picking a replacement image for the tapped row in the active VideoEditorActivity. When
 * the export panel is hidden, it records the row as cropIndex and opens the system image chooser.
 * When the panel is visible, it shakes the panel, records the row, and asks through a dialog
 * whether to stop the current progress, with separate listeners for close, yes and no.
 */
package app.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;
import com.melravex.allvideostatus.R;

import app.listeners.EditorDialogDismissListener;
import app.listeners.EditorDialogCloseListener;
import app.listeners.EditorPickImageListener;

public class ImagePickClickListener implements View.OnClickListener {
    public final ImageAdapter.ImageViewHolder holder;

    public ImagePickClickListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // activeInstance is a static field and must be set, or the next lines throw
        // NullPointerException.
        VideoEditorActivity editorActivity = VideoEditorActivity.activeInstance;
        int position = this.holder.getAdapterPosition();

        if (editorActivity.exportPanel.getVisibility() != View.VISIBLE) {
            // cropIndex is written before the chooser opens, so it already holds this row when the
            // chooser returns under PICK_IMAGE_FROM_GALLERY.
            editorActivity.cropIndex = position;
            try {
                Intent localIntent = new Intent("android.intent.action.GET_CONTENT").setType("image/*");
                editorActivity.startActivityForResult(localIntent, VideoEditorActivity.PICK_IMAGE_FROM_GALLERY);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(editorActivity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            editorActivity.exportPanel.startAnimation(editorActivity.shake);
            editorActivity.cropIndex = position;
            final Dialog dialog = new Dialog(editorActivity);
            dialog.setContentView(R.layout.dialog_exit_screen);

            TextView textView = dialog.findViewById(R.id.tv_title);
            textView.setText("Changing an image will stop current progress.");

            dialog.findViewById(R.id.iv_close).setOnClickListener(new EditorDialogCloseListener(editorActivity, dialog));

            dialog.findViewById(R.id.btn_yes).setOnClickListener(new EditorPickImageListener(editorActivity, dialog));

            dialog.findViewById(R.id.btn_no).setOnClickListener(new EditorDialogDismissListener(editorActivity, dialog));

            dialog.show();
        }
    }
}
