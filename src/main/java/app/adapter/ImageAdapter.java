/*
 * Shows one card per MediaBundle and opens an image pick for the tapped card. A bundle with a null
 * label shows the image from its name together with a plus icon. A bundle with a label shows that
 * label's image and hides the icon. Taps go to ImagePickClickListener, which reads the holder's
 * position when clicked.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melravex.allvideostatus.R;

import java.util.ArrayList;

import app.model.MediaBundle;

public class ImageAdapter extends RecyclerView.Adapter {

    public ArrayList<MediaBundle> images;
    public Context context;

    public ImageAdapter(Context context, ArrayList<MediaBundle> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Both branches set plusIcon visibility, so a recycled holder does not keep the icon state
        // of an earlier row.
        if (images.get(position).label == null) {
            Glide.with(context).load(images.get(position).name).into(holder.thumbnail);
            holder.plusIcon.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(images.get(position).label).into(holder.thumbnail);
            holder.plusIcon.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind; it is tied to the holder, not to this
        // position.
        holder.cardView.setOnClickListener(new ImagePickClickListener(this,holder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_image_list, viewGroup, false);
        return new ImageViewHolder(view);
    }

    /**
     * Holds the card that takes taps, the plus icon and the thumbnail that Glide fills.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ImageView plusIcon;
        public CardView cardView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cv_parent_layout);
            plusIcon = itemView.findViewById(R.id.iv_plus);
            LinearLayout viewId = itemView.findViewById(R.id.roundbg);
            thumbnail = itemView.findViewById(R.id.iv_video_image);
        }
    }
}
