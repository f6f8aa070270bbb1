/*
 * Thin click adapter for the templates tab; every tap goes to
 * ReelVideoPlayerActivity.openVideoList.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

public class ReelTemplatesTabListener implements View.OnClickListener {
    private final ReelVideoPlayerActivity activity;

    public ReelTemplatesTabListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    /**
     * Same action as ReelTemplatesIconListener: both call openVideoList.
     */
    public void onClick(View view) {
        activity.openVideoList();
    }
}
