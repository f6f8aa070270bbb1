/*
 * Lists option images in a RecyclerView and reports taps back to the hosting activity along with
 * the adapter's mode. The mode set at construction decides both the row layout and the ImageView
 * used: mode 1 uses the crop layout with cropImage, and modes 2 and 3 use the blender layout with
 * blendImage. Each bound image gets an ItemTapClickListener, which calls
 * ImageOptionCallback.onOptionSelected with its position and the mode.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

public class ImageOptionAdapter extends RecyclerView.Adapter {

    /**
     * Set from the activity in the constructor; every tap is reported through it.
     */
    public ImageOptionAdapter.ImageOptionCallback callback;

    /**
     * Set once, to the drawable count, in the constructor.
     */
    public int count = 0;

    /**
     * 1 selects the crop layout, and 2 or 3 selects the blender layout; this value is passed back
     * with every selection.
     */
    public int mode = 0;

    public LayoutInflater inflater;
    public Activity activity;
    public Drawable[] drawables;


    public ImageOptionAdapter(Activity activity, Drawable[] drawables, int mode) {
        this.inflater = LayoutInflater.from(activity);
        this.count = drawables.length;
        this.activity = activity;
        this.drawables = drawables;
        this.mode = mode;
        // The activity must implement ImageOptionCallback; if it does not, construction fails with
        // a ClassCastException that carries a clearer message.
        try {
            this.callback = (ImageOptionAdapter.ImageOptionCallback) activity;
        } catch (ClassCastException unused) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public int getItemCount() {
        return this.count;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ImageOptionAdapter.ImageOptionViewHolder imageOptionViewHolder = (ImageOptionAdapter.ImageOptionViewHolder) holder;
        // In mode 1 only cropImage is used; any other mode uses blendImage, which the holder fills
        // only for modes 2 and 3.
        if (this.mode == 1) {
            imageOptionViewHolder.cropImage.setImageDrawable(this.drawables[position]);
            imageOptionViewHolder.cropImage.setOnClickListener(new ItemTapClickListener(this, position));
        }else{
                imageOptionViewHolder.blendImage.setImageDrawable(this.drawables[position]);

           imageOptionViewHolder.blendImage.setOnClickListener(new ItemTapClickListener(this, position));

        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;
        if (this.mode == 1) {
            view = this.inflater.inflate(R.layout.croplistitem, parent, false);
        } else if (this.mode == 2 || this.mode == 3) {
            view = this.inflater.inflate(R.layout.listitem_blender, parent, false);
        }
        // The holder gets no listener here; click handling is attached on each bind instead.
        return new ImageOptionAdapter.ImageOptionViewHolder(view, null);
    }


    public class ImageOptionViewHolder extends RecyclerView.ViewHolder {


        public ImageView cropImage;
        public ImageView blendImage;
        public TextView label;

        /**
         * Reads the enclosing adapter's mode, so mode must be set before any holder is created.
         */
        public ImageOptionViewHolder(View itemView, ItemSelectClickListener listener) {
            super(itemView);
            if (mode == 1) {
                this.cropImage= itemView.findViewById(R.id.cropitem);
                this.label = itemView.findViewById(R.id.tvName);

            } else {
                // For a mode other than 1, 2 or 3, no views are looked up.
                if (!(mode == 2) && !(mode == 3)) return;
                this.blendImage = itemView.findViewById(R.id.imgblend);
            }
        }
    }

    /**
     * Implemented by the activity passed to the constructor; it receives the tapped position and
     * the adapter's mode.
     */
    public interface ImageOptionCallback {
        void onOptionSelected(int position, int mode);
    }

}
