/*
 * Binds video templates into a two-column list whose thumbnail heights keep each template's aspect
 * ratio. Each row sets the title, sizes the thumbnail from the screen width, tints the hot badge
 * for hot or latest templates, and loads the image with Glide. Taps go to VideoItemClickListener,
 * which reports the position and template through VideoItemListener.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;
import com.melravex.allvideostatus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.VideoTemplate;

public class VideoAdapter extends RecyclerView.Adapter {
    public ArrayList<VideoTemplate> videos;
    public Context context;
    public VideoItemListener listener;

    /**
     * Twelve packed colour values, chosen by position modulo twelve.
     */
    public static final List<Integer> colors = Arrays.asList(-16732441, -589767,
            -539392, -5563878, -4361542, -1012819, -566180, -40820, -11873182,
            -11724117, -7202133, -18611);

    public VideoAdapter(ArrayList<VideoTemplate> videos, Context context, VideoItemListener callback) {
        this.context = context;
        this.videos = videos;
        this.listener = callback;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;

        // The position is always below videos.size(), which getItemCount reports.
        final VideoTemplate video = videos.get(position);
        holder.nameText.setText(video.getTitle());

        // two columns: half the screen width minus the margins
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Resources.getSystem() gives the whole display's metrics, not this RecyclerView's width.
        int mWidth = screenWidth / 2 - VideoPlayerActivity.DimensionHelper.dpToPx(8.0);

        int height = video.getHeight();
        int width = video.getWidth();
        int h = VideoPlayerActivity.DimensionHelper.dpToPx(5.0);
        // The height is (mWidth - 5 dp) * height / width, computed with integers. Example: on a
        // 1080 px screen where dpToPx(8.0) is 24 and dpToPx(5.0) is 15, mWidth is 516, and a 720
        // by 1280 template gets 501 * 1280 / 720 = 890 px. A template width of 0 throws
        // ArithmeticException.
        holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(mWidth, (mWidth - h) * height / width));

        int dynamicColor = colors.get(position % colors.size());
        // Every branch ends with both badges hidden; the hot and latest branches differ only in
        // tinting hotBadge.
        if (video.isHot()) {
            holder.hotBadge.setVisibility(View.GONE);
            holder.newBadge.setVisibility(View.GONE);
            holder.hotBadge.setColorFilter(dynamicColor);
        } else if (video.isLatest()) {
            holder.hotBadge.setVisibility(View.GONE);
            holder.newBadge.setVisibility(View.GONE);
            holder.hotBadge.setColorFilter(dynamicColor);
        } else {
            holder.hotBadge.setVisibility(View.GONE);
            holder.newBadge.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(video.getThumbUrl())
                .into(holder.thumbnail);

        // The listener holds the holder and reads the position at click time.
        holder.container.setOnClickListener(new VideoItemClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_video_list, viewGroup, false);
        return new VideoViewHolder(view);
    }

    public interface VideoItemListener {
        /**
         * Receives the clicked position and the template at that position.
         */
        void onItemClick(int position, VideoTemplate template);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView nameText;
        public RelativeLayout container;
        public ImageView newBadge;
        public ImageView hotBadge;

        public VideoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cv_video_list);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.imageRelative);
            hotBadge  = itemView.findViewById(R.id.ivBackNewHot);
            newBadge = itemView.findViewById(R.id.ivNew);
            ConstraintLayout layoutVideoName = itemView.findViewById(R.id.layout_video_name);
            LottieAnimationView lottieAnimationView = itemView.findViewById(R.id.progress);
            nameText = itemView.findViewById(R.id.tv_video_name);
            thumbnail = itemView.findViewById(R.id.video_list_thumb);
        }
    }
}
