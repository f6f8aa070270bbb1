/*
 * Shows a grid of sticker drawables and reports the tapped one to the host. The constructor takes
 * the listener from the Context when it implements StickerSelectListener. Each bind sets the image
 * and attaches a StickerClickListener that passes drawables[position] to onStickerSelected.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

public class StickerAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public StickerSelectListener listener;
    public Drawable[] drawables;

    public StickerAdapter(Context context, Drawable[] drawables) {
        this.inflater = LayoutInflater.from(context);
        this.drawables = drawables;
        // A context that does not implement the interface is only logged, which leaves listener
        // null rather than failing construction.
        try {
            listener = (StickerSelectListener) context;
        } catch (ClassCastException e) {
            Log.d("error", e.toString());
        }
    }

    @Override
    public int getItemCount() {
        // drawables must not be null; its length is the row count.
        return drawables.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        holder.imageView.setImageDrawable(drawables[position]);
        // The click listener captures the position at bind time.
        holder.imageView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.listitembodysticker, viewGroup, false);
        return new StickerViewHolder(view, null);
    }

    public interface StickerSelectListener {
        /**
         * Receives the Drawable itself, not its index.
         */
        void onStickerSelected(Drawable drawable);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public StickerViewHolder(View itemView, final StickerClickListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgShape);
        }
    }
}
