/*
 * On click, shuffles ReelVideoPlayerActivity's videoList in place and calls notifyDataSetChanged
 * on pagerAdapter, so every page rebinds to the new order.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

import java.util.Collections;

public class ReelShuffleButtonListener implements View.OnClickListener {
    private final ReelVideoPlayerActivity activity;

    public ReelShuffleButtonListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    public void onClick(View view) {
        Collections.shuffle(this.activity.videoList);
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
