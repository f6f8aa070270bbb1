/*
 * On click, passes the path of the video at selectedIndex to downloadVideo, with the Facebook
 * app's package name and label and the fixed argument 1.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

public class ReelFacebookShareListener implements View.OnClickListener {
    private final ReelVideoPlayerActivity activity;

    public ReelFacebookShareListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    public void onClick(View view) {
        activity.downloadVideo(this.activity.videoList.get(this.activity.selectedIndex).path, 1,
                "com.facebook.katana", "Facebook");
    }
}
