/*
 * Shows story thumbnails, which Glide loads from each StoryCategory's thumb value. A tap runs
 * StoryClickListener, which reads this adapter's stories and listener fields to pick the story and
 * open the gallery picker. addItems replaces the whole list and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.melravex.allvideostatus.R;

import app.model.StoryCategory;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter {

    public Context context;

    public ArrayList<StoryCategory> stories;
    /**
     * May be null, in which case StoryClickListener ignores taps; when it is set,
     * StoryClickListener casts it to HomeActivity.StoryListener.
     */
    public StoryAdapter.StoryAdapterListener listener;


    public StoryAdapter(ArrayList<StoryCategory> stories, Context context, StoryAdapter.StoryAdapterListener listener) {
        this.context = context;
        this.stories = stories;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_story, parent, false));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        // Glide ties the load to the context and replaces any earlier request on a recycled
        // ImageView.
        Glide.with(context).load(this.stories.get(position).getThumb()).into(storyViewHolder.thumbnail);
        storyViewHolder.container.setOnClickListener(new StoryClickListener(this, storyViewHolder));
    }



    /**
     * Swaps in the given list reference instead of appending, so the adapter then works on the
     * caller's list, and getItemCount reads that list's size.
     */
    public void addItems(ArrayList<StoryCategory> items) {
        this.stories = items;
        notifyDataSetChanged();
    }

    /**
     * Only the container and thumbnail are kept as fields; the other lookups are held in local
     * variables.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public RelativeLayout container;

        public StoryViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cv_video_list);
           RelativeLayout imageRelative = itemView.findViewById(R.id.imageRelative);
            ImageView backNewHot = itemView.findViewById(R.id.ivBackNewHot);
            ImageView newBadge = itemView.findViewById(R.id.ivNew);
            LottieAnimationView progress = itemView.findViewById(R.id.progress);
            thumbnail = itemView.findViewById(R.id.video_list_thumb);
        }
    }
    /**
     * Has no methods; StoryClickListener casts it to HomeActivity.StoryListener.
     */
    public interface StoryAdapterListener {
    }


}
