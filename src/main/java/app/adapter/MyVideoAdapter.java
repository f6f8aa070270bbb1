/*
 * Lists the user's saved videos, each TitledText holding a file path in text. Every bind hides the
 * name layout, loads a thumbnail from the file with Glide, and attaches a MyVideoClickListener
 * that reads the adapter's videos and listener when tapped. The listener interface has no methods,
 * and MyVideoClickListener casts the listener to MyCreationActivity.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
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
import com.melravex.allvideostatus.R;

import java.io.File;
import java.util.ArrayList;

import app.model.TitledText;

public class MyVideoAdapter extends RecyclerView.Adapter {

    public ArrayList<TitledText> videos;
    public Context context;
    public MyVideoListener listener;

    public MyVideoAdapter(ArrayList<TitledText> videos, Context context, MyVideoListener callback) {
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
        MyVideoViewHolder holder = (MyVideoViewHolder) viewHolder;
        // The name layout is hidden on every bind, so no row shows a title.
        holder.layout.setVisibility(View.GONE);

        // The text field is turned into a file URI, so it must be a local path. Glide is given the
        // video file itself as the thumbnail source.
        Glide.with(context)
                .load(Uri.fromFile(new File(videos.get(position).text)))
                .into(holder.thumbnail);

        // The holder, not the position, goes to the listener, which reads the position when
        // tapped.
        holder.container.setOnClickListener(new MyVideoClickListener(this, holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.myvideolistitem, viewGroup, false);
        return new MyVideoViewHolder(view);
    }

    /**
     * An empty marker type; the object passed as callback must also be a MyCreationActivity for
     * clicks to work.
     */
    public interface MyVideoListener {
    }

    public class MyVideoViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout layout;
        public ImageView thumbnail;
        public RelativeLayout container;

        public MyVideoViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cv_video_list);
            RelativeLayout relativeLayout = itemView.findViewById(R.id.imageRelative);
            ImageView newBadge = itemView.findViewById(R.id.ivBackNewHot);
            ImageView hotBadge = itemView.findViewById(R.id.ivNew);
            layout = itemView.findViewById(R.id.layout_video_name);
            LottieAnimationView lottieAnimationView = itemView.findViewById(R.id.progress);
            thumbnail = itemView.findViewById(R.id.video_list_thumb);
            TextView nameText = itemView.findViewById(R.id.tv_video_name);

        }
    }
}
