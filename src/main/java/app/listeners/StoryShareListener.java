/*
 * Share button of the story preview: a click either asks for write permission or passes the
 * previewed file, read from the activity's "path" extra, to the activity's shareFile with mode
 * "1".
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryPreviewActivity;

import java.io.File;

public class StoryShareListener implements View.OnClickListener {
    private final StoryPreviewActivity activity;

    /**
     * The buttons holder argument is not kept.
     */
    public StoryShareListener(StoryShareButtonsHolder storyShareButtonsHolder, StoryPreviewActivity storyPreviewActivity) {
        this.activity = storyPreviewActivity;
    }

    /**
     * Without write permission the click only asks for it; with it the chooser ("1") opens.
     */
    public void onClick(View view) {
        if (!this.activity.hasWritePermission()) {
            this.activity.requestWritePermission();
        } else {
            activity.shareFile("1",
                    new File(activity.getIntent().getStringExtra("path")));
        }
    }
}
