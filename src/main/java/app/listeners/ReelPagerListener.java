package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.VideoView;

import app.ads.VideoFeedLoader;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;
import com.melravex.allvideostatus.R;

import app.widget.pager.PagerListener;

public class ReelPagerListener implements PagerListener {
    private final ReelVideoPlayerActivity activity;

    public ReelPagerListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    public void onInitComplete() {
        Log.e("ViewPagerActivity", "onInitComplete");
        activity.playCurrentPage();
    }

    /**
     * selectedIndex is set only after playCurrentPage. position must be a valid index into
     * videoList for the saved-state lookup.
     */
    public void onPageSelected(int position, boolean isBottom) {
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        activity.playCurrentPage();
        activity.selectedIndex = position;
        if (VideoFeedLoader.getInstance().isSaved(this.activity.videoList.get(position))) {
            activity.likeButton.setImageResource(R.drawable.ic_like);
        } else {
            activity.likeButton.setImageResource(R.drawable.ic_unlike);
        }
    }

    /**
     * Uses child 0 when isNext is true and child 1 otherwise, so the latter case needs two
     * children. It stops playback, shows the thumbnail and hides the play icon.
     */
    public void onPageStopped(boolean isNext, int position) {
        View childAt = this.activity.recyclerView.getChildAt(!isNext ? 1 : 0);
        ((VideoView) childAt.findViewById(R.id.video_view)).stopPlayback();
        childAt.findViewById(R.id.img_thumb).animate().alpha(1.0f).start();
        childAt.findViewById(R.id.img_play).animate().alpha(0.0f).start();
    }
}
