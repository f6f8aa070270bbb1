package app.adapter;

import android.view.View;

import app.listeners.StoryListImagePickListener;
import app.model.StoryCategory;

import com.melravex.allvideostatus.Activity.StoryListActivity;

/**
 * Handles a tap on a story list row. The listener must be a StoryListActivity.StoryListListener,
 * or the casts below throw.
 */
public class StoryListClickListener implements View.OnClickListener {

    public final StoryListAdapter adapter;
    public final StoryListAdapter.StoryListViewHolder holder;

    public StoryListClickListener(StoryListAdapter adapter, StoryListAdapter.StoryListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        StoryListAdapter.StoryListAdapterListener storyListAdapterListener = adapter.listener;
        if (storyListAdapterListener != null) {
            StoryCategory storyCategory = adapter.stories.get(holder.getAdapterPosition());
            ((StoryListActivity.StoryListListener) storyListAdapterListener).activity.position = storyCategory.getImage();
            d.k.a.a.b(((StoryListActivity.StoryListListener) storyListAdapterListener).activity).a(d.k.a.b_2.GALLERY).b(new StoryListImagePickListener((StoryListActivity.StoryListListener) storyListAdapterListener));
        }

    }
}
