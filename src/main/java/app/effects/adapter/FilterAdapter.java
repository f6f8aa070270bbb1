/*
 * Adapter over a fixed Drawable array. Each row shows drawables[position] in imgShape, and a tap
 * calls callback.onFilterSelected with that position. The constructor does not set callback, so it
 * has to be assigned before the first tap.
 */
package app.effects.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

/**
 * Filter thumbnails; a tap hands the position to callback.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {
    public Drawable[] drawables;
    public Listener callback;

    public interface Listener {
        void onFilterSelected(int position);
    }

    /**
     * The caller's array is kept as is; replacing an entry changes that thumbnail on its next
     * bind.
     */
    public FilterAdapter(Drawable[] drawables) {
        this.drawables = drawables;
    }

    @NonNull
    @Override
    public FilterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterHolder holder, final int position) {
        holder.thumbnail.setImageDrawable(drawables[position]);
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reports the position captured at bind time, not the holder's current
                // adapter position.
                callback.onFilterSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public static class FilterHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FilterHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.imgShape);
        }
    }
}
