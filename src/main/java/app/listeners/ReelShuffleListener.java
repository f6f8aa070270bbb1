/*
 * Reorders ReelVideoPlayerActivity's videoList at random, in place, then tells pagerAdapter that
 * all of its data changed so the pages rebind.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

import java.util.Collections;

public class ReelShuffleListener implements View.OnClickListener {
    private final ReelVideoPlayerActivity activity;

    public ReelShuffleListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    public void onClick(View view) {
        Collections.shuffle(this.activity.videoList);
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
