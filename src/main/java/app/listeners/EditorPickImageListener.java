package app.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;
import com.melravex.allvideostatus.R;

public class EditorPickImageListener implements View.OnClickListener {
    private final VideoEditorActivity activity;
    private final Dialog dialog;

    public EditorPickImageListener(VideoEditorActivity videoEditorActivity, Dialog dialog) {
        this.activity = videoEditorActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        activity.exportProgressValue = 0;
        activity.exportProgress.setProgress(0, true);
        if (activity.ffmpeg.isCommandRunning(activity.ffmpegProcess)) {
            activity.ffmpeg.killRunningProcesses(activity.ffmpegProcess);
        }
        this.activity.exportPanel.setVisibility(View.GONE);
        this.dialog.dismiss();
        try {
            this.activity.startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), VideoEditorActivity.PICK_IMAGE_FROM_GALLERY);
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the picker intent, a short toast is shown instead.
            Toast.makeText(this.activity, R.string.crop__pick_error, Toast.LENGTH_SHORT).show();
        }
    }
}
