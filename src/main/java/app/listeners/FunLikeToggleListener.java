/*
 * Flips the saved state of the video at FunPlayerActivity's selectedIndex through VideoFeedLoader.
 * It shows ic_like when toggleSaved returns true and ic_unlike otherwise. selectedIndex must be a
 * valid index into videoList.
 */
package app.listeners;

import android.view.View;

import app.ads.VideoFeedLoader;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;
import com.melravex.allvideostatus.R;

public class FunLikeToggleListener implements View.OnClickListener {
    private final FunPlayerActivity activity;

    public FunLikeToggleListener(FunPlayerActivity funPlayerActivity) {
        this.activity = funPlayerActivity;
    }

    public void onClick(View view) {
        if (VideoFeedLoader.getInstance().toggleSaved(this.activity.videoList.get(this.activity.selectedIndex), this.activity.activity)) {
            activity.likeButton.setImageResource(R.drawable.ic_like);
        } else {
            activity.likeButton.setImageResource(R.drawable.ic_unlike);
        }
    }
}
