/*
 * Binds video templates into a home row of at most eleven items. Up to ten are thumbnails with
 * titles, and when the list holds more than ten videos an eleventh view-all entry is added.
 * Thumbnail rows load the image with Glide, tint the hot badge of latest videos from a fixed
 * colour list, and hand clicks to HomeVideoClickListener. The view-all entry hands clicks to
 * HomeMoreClickListener. Those click listeners read the adapter's context, videos and listener
 * fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melravex.allvideostatus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.VideoTemplate;

public class HomeVideoAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoTemplate> videos;
    public Context context;
    public HomeClickListener listener;
    /**
     * Twelve packed colour values; onBindViewHolder picks one by position modulo the list size.
     */
    public static final List<Integer> colors = Arrays.asList(-16732441, -589767,
            -539392, -5563878, -4361542, -1012819, -566180, -40820, -11873182,
            -11724117, -7202133, -18611);

    public HomeVideoAdapter(ArrayList<VideoTemplate> videos, Context context, HomeClickListener callback) {
        this.context = context;
        this.videos = videos;
        listener = callback;
    }

    @Override
    public int getItemCount() {
        // The count is capped at eleven. For example, 25 videos give 11 items, 10 videos give 10,
        // and an empty list gives 0.
        if (videos.size() > 10) {
            return 11;
        }
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final HomeVideoViewHolder holder = (HomeVideoViewHolder) viewHolder;
        final VideoTemplate video = videos.get(position);
        // The title is set before the branch, so the view-all row also receives the title of the
        // video at index 10.
        holder.titleText.setText(video.getTitle());

        // with more than ten videos the eleventh item becomes a "view all" entry
        if (videos.size() <= 10 || position != 10) {
            // Both branches set the visibility of container and viewAllLayout, so a holder
            // recycled from the other kind of row is restored correctly.
            holder.container.setVisibility(View.VISIBLE);
            holder.viewAllLayout.setVisibility(View.GONE);

            // The tint colour repeats every twelve items, for example position 12 uses index 0.
            int dynamicColor = colors.get(position % colors.size());
            // newBadge is hidden in both cases, and only latest videos show the tinted hot badge.
            if (video.isLatest()) {
                holder.newBadge.setVisibility(View.GONE);
                holder.hotBadge.setVisibility(View.VISIBLE);
                holder.hotBadge.setColorFilter(dynamicColor);
            }else {
                holder.hotBadge.setVisibility(View.GONE);
                holder.newBadge.setVisibility(View.GONE);
            }

            Glide.with(context)
                    .load(video.getThumbUrl())
                    .into(holder.thumbnail);

            // The listener keeps the holder rather than the position, so the clicked video is
            // looked up at click time.
            holder.container.setOnClickListener(new HomeVideoClickListener(this, holder));
        } else {
            holder.container.setVisibility(View.GONE);
            holder.viewAllLayout.setVisibility(View.VISIBLE);
            holder.viewAllLayout.setOnClickListener(new HomeMoreClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_video_home, viewGroup, false);
        return new HomeVideoViewHolder(view);
    }

    /**
     * This interface has no methods. HomeVideoClickListener casts it to
     * HomeActivity.VideoItemClickListener.
     */
    public interface HomeClickListener {
    }

    public class HomeVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, newBadge, hotBadge;
        public TextView titleText;
        public LinearLayout container, viewAllLayout;

        public HomeVideoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cv_video_list);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.imageRelative);
            hotBadge = itemView.findViewById(R.id.ivBackNewHot);
            newBadge = itemView.findViewById(R.id.ivNew);
            ConstraintLayout layoutVideoName = itemView.findViewById(R.id.layout_video_name);
            viewAllLayout = itemView.findViewById(R.id.llViewALl);
            titleText = itemView.findViewById(R.id.tv_video_name);
            thumbnail = itemView.findViewById(R.id.video_list_thumb);
        }
    }
}
