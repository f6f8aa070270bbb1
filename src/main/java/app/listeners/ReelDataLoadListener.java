/*
 * When VideoFeedLoader reports that its feed has loaded, points videoList at the static feedItems
 * list (the same object, not a copy) and refreshes the pager; the failed flag is ignored.
 */
package app.listeners;

import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

import app.ads.VideoFeedLoader;

public class ReelDataLoadListener implements  VideoFeedLoader.FeedCallback {
    private final ReelVideoPlayerActivity activity;

    public ReelDataLoadListener(ReelVideoPlayerActivity reelVideoPlayerActivity) {
        this.activity = reelVideoPlayerActivity;
    }

    @Override
    public void onFeedLoaded(boolean failed) {
        activity.videoList = VideoFeedLoader.feedItems;
        activity.pagerAdapter.notifyDataSetChanged();
    }
}
