/*
 * Binds CategoryItem entries to rows, each showing a name and a background image taken from the
 * supplied images list by the item's sortOrder. VideoCategoryClickListener handles taps by reading
 * categories and listener from this adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

import app.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class VideoCategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CategoryItem> categories;
    /**
     * May be null, in which case taps are ignored; when it is set, VideoCategoryClickListener
     * casts it directly to VideoCategoryListActivity.
     */
    public VideoCategoryAdapter.VideoCategoryAdapterListener listener;
    /**
     * Drawable resource ids indexed by CategoryItem.sortOrder; the list needs an entry for every
     * sortOrder that appears.
     */
    public List<Integer> images;

    public VideoCategoryAdapter(Context context, ArrayList<CategoryItem> categories,List<Integer> images, VideoCategoryAdapter.VideoCategoryAdapterListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.images =images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as CategoryAdapter.
        return new VideoCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_category_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        VideoCategoryViewHolder categoryViewHolder = (VideoCategoryViewHolder) holder;
        CategoryItem categoryItem = categories.get(position);


        // The index comes from sortOrder, not the row position: an item with sortOrder 2 gets
        // images.get(2) wherever it appears, and a sortOrder outside the list throws
        // IndexOutOfBoundsException.
        categoryViewHolder.background.setBackgroundResource(images.get(categoryItem.sortOrder));
        categoryViewHolder.title.setText(categoryItem.getName());
        categoryViewHolder.container.setOnClickListener(new VideoCategoryClickListener(this,categoryViewHolder));
    }


    /**
     * Holds the background image, clickable container and title of one row.
     */
    public class VideoCategoryViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView title;
        public ImageView background;

        public VideoCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.ivBg);
            container = itemView.findViewById(R.id.layout_main);
            title = itemView.findViewById(R.id.text_category_title);
        }
    }

    /**
     * Has no methods; VideoCategoryClickListener casts it directly to VideoCategoryListActivity.
     */
    public interface VideoCategoryAdapterListener {
    }
}
