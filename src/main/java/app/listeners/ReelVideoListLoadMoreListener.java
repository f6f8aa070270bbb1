/*
 * Links VideoFeedLoader to ReelVideoListActivity: when a feed load ends, the activity's adapter
 * redraws from whatever data it now holds.
 */
package app.listeners;

import app.ads.VideoFeedLoader;
import com.melravex.allvideostatus.Activity.ReelVideoListActivity;

/**
 * Feed callback. failed is ignored, and adapter.notifyDataSetChanged() is called after every load.
 */
public class ReelVideoListLoadMoreListener implements VideoFeedLoader.FeedCallback {
    public final ReelVideoListActivity activity;

    public ReelVideoListLoadMoreListener(final ReelVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedLoaded(boolean failed) {
        activity.adapter.notifyDataSetChanged();
    }
}
