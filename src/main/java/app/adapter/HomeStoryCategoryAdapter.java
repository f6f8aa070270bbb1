/*
 * Binds a list of StoryCategory objects to rows inflated from row_category_home, setting each
 * row's title from getName. onCreateViewHolder builds CategoryViewHolder instances that cache the
 * row container and title view. onBindViewHolder fills the title and gives the container a
 * CategoryRowClickListener made from this adapter and the holder. The row count follows the list
 * size, so edits to the list show once the adapter is notified.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

import java.util.ArrayList;

import app.model.StoryCategory;

/**
 * Home category list with one row per category, each showing only its name.
 */
public class HomeStoryCategoryAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list reference is stored, so later edits the caller makes to it are what the
     * rows read.
     */
    public ArrayList<StoryCategory> categories;
    public Context context;
    public CategorySelectListener listener;

    /**
     * Marker interface with no methods. Row clicks cast it to HomeCategoryListener.
     */
    public interface CategorySelectListener {

    }

    /**
     * Caches the clickable container and title view so each bind skips the view lookups.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutMain;
        public TextView titleText;

        public CategoryViewHolder(View view) {
            super(view);
            this.layoutMain = view.findViewById(R.id.layout_main);
            this.titleText = view.findViewById(R.id.text_category_title);
        }
    }

    public HomeStoryCategoryAdapter(Context context, ArrayList<StoryCategory> categories, CategorySelectListener categorySelectListener) {
        this.context = context;
        this.categories = categories;
        this.listener = categorySelectListener;
    }

    @Override
    public int getItemCount() {
        // No null check here, so a null list throws.
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CategoryViewHolder.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        // position runs from 0 to getItemCount()-1, which is the list size minus one.
        categoryViewHolder.titleText.setText(this.categories.get(position).getName());
        // A new listener is attached on every bind. It keeps the holder, not the bound index.
        categoryViewHolder.layoutMain.setOnClickListener(new CategoryRowClickListener(this, categoryViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row keeps its XML layout params.
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_category_home, viewGroup, false));
    }
}
