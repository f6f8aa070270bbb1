/*
 * WhatsApp button of the story preview: a click either asks for write permission or passes the
 * previewed file from the activity's "path" extra to shareFile with mode "2".
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryPreviewActivity;

import java.io.File;

public class StoryWhatsappShareListener implements View.OnClickListener {
    private final StoryPreviewActivity activity;

    /**
     * Only the activity is kept; the holder argument is ignored.
     */
    public StoryWhatsappShareListener(StoryShareButtonsHolder storyShareButtonsHolder, StoryPreviewActivity storyPreviewActivity) {
        this.activity = storyPreviewActivity;
    }

    /**
     * Without write permission the click only asks for it; with it WhatsApp ("2") is asked.
     */
    public void onClick(View view) {
        if (!this.activity.hasWritePermission()) {
            this.activity.requestWritePermission();
        } else {
            activity.shareFile("2",
                    new File(activity.getIntent().getStringExtra("path")));
        }
    }
}
