package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

public class ReelRetryClickListener implements View.OnClickListener {
    private final ReelVideoPlayerActivity activity;

    public ReelRetryClickListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    /**
     * Same action as ReelBackClickListener: both call openVideoList.
     */
    public void onClick(View view) {
        activity.openVideoList();
    }
}
