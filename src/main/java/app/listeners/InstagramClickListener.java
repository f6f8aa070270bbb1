/*
 * Sends a tap to FunPlayerActivity.startDownload in mode 1, with a fixed app package and label,
 * using the path of the currently selected video.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;

public class InstagramClickListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public InstagramClickListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    /**
     * Shares the video at selectedIndex through the Instagram app package.
     */
    public void onClick(View view) {
        activity.startDownload(this.activity.videoList.get(this.activity.selectedIndex).path, 1,
                "com.instagram.android", "Instagram");
    }
}
