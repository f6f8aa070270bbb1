package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

public class ReelBackClickListener implements View.OnClickListener {
    private final ReelVideoPlayerActivity activity;

    public ReelBackClickListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    /**
     * Same action as ReelRetryClickListener: both call openVideoList.
     */
    public void onClick(View view) {
        activity.openVideoList();
    }
}
