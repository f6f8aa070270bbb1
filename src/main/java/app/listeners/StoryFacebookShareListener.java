/*
 * On click, requests write permission if the activity lacks it. Otherwise it shares, with code
 * "3", the file at the launching intent's "path" extra. The holder argument is not kept.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryPreviewActivity;

import java.io.File;

public class StoryFacebookShareListener implements View.OnClickListener {
    private final StoryPreviewActivity activity;

    public StoryFacebookShareListener(StoryShareButtonsHolder storyShareButtonsHolder, StoryPreviewActivity storyPreviewActivity) {
        this.activity = storyPreviewActivity;
    }

    public void onClick(View view) {
        if (!this.activity.hasWritePermission()) {
            this.activity.requestWritePermission();
        } else {
            activity.shareFile("3",
                    new File(activity.getIntent().getStringExtra("path")));
        }
    }
}
