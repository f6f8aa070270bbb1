/*
 * Handles a tap on a story thumbnail by storing the story's image value as the activity's
 * selectedPosition. It then asks RxImagePicker for an image from the gallery and subscribes
 * HomeImagePickListener to the result.
 */
package app.adapter;

import android.view.View;

import app.listeners.HomeImagePickListener;
import app.model.StoryCategory;

import com.melravex.allvideostatus.Activity.HomeActivity;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;

public class StoryClickListener implements View.OnClickListener {

    public final StoryAdapter adapter;
    public final StoryAdapter.StoryViewHolder holder;

    public StoryClickListener(StoryAdapter adapter, StoryAdapter.StoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        StoryAdapter.StoryAdapterListener storyAdapterListener = adapter.listener;
        if (storyAdapterListener != null) {
            // The current adapter position keeps the tapped item correct after list changes.
            StoryCategory storyCategory = adapter.stories.get(holder.getAdapterPosition());
            ((HomeActivity.StoryListener) storyAdapterListener).activity.selectedPosition = storyCategory.getImage();
            // selectedPosition is assigned before the picker is requested, so it already holds the
            // tapped story's image value when a picked image is delivered.
            RxImagePicker.with(((HomeActivity.StoryListener) storyAdapterListener).activity).requestImage(Sources.GALLERY).subscribe(new HomeImagePickListener((HomeActivity.StoryListener) storyAdapterListener));
        }

    }

}
