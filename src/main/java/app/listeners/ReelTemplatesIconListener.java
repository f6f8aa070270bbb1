/*
 * Thin click adapter that forwards every tap to ReelVideoPlayerActivity.openVideoList, whichever
 * view was clicked.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

public class ReelTemplatesIconListener implements View.OnClickListener {
    private final ReelVideoPlayerActivity activity;

    public ReelTemplatesIconListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    /**
     * Same action as ReelTemplatesTabListener: both call openVideoList.
     */
    public void onClick(View view) {
        activity.openVideoList();
    }
}
