/*
 * On a tap, finds the tapped story and stores its image value in the StoryListActivity's position
 * field. It then requests a gallery image through RxImagePicker and delivers the result to
 * StoryListImagePickListener.
 */
package app.adapter;

import android.view.View;

import app.listeners.StoryListImagePickListener;
import app.model.StoryCategory;

import com.melravex.allvideostatus.Activity.StoryListActivity;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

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
        // With a null listener, taps do nothing; a listener of any type other than
        // StoryListActivity.StoryListListener makes the casts below throw ClassCastException.
        if (storyListAdapterListener != null) {
            StoryCategory storyCategory = adapter.stories.get(holder.getAdapterPosition());
            ((StoryListActivity.StoryListListener) storyListAdapterListener).activity.position = storyCategory.getImage();
            // position is assigned first, so it already names the tapped story when the picked
            // image arrives.
            RxImagePicker.with(((StoryListActivity.StoryListListener) storyListAdapterListener).activity).requestImage(Sources.GALLERY).subscribe(new StoryListImagePickListener((StoryListActivity.StoryListListener) storyListAdapterListener));
        }

    }
}
