/*
 * Binds a list of StoryCategory entries to rows in a RecyclerView, with each row showing the
 * category name over a background drawable chosen by row position. CategoryClickListener handles
 * clicks by reading this adapter's categories and listener fields, so those fields are state
 * shared by the two classes. Rows are inflated from row_layout_category_list, and their views are
 * looked up once and kept in CategoryViewHolder.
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

import app.model.StoryCategory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<StoryCategory> categories;
    /**
     * May be null, in which case CategoryClickListener ignores taps; when it is set,
     * CategoryClickListener casts it to StoryCategoryListActivity.StoryCategoryItemListener.
     */
    public CategoryAdapterListener listener;


    /**
     * Ten entries built from six distinct drawables, with the first four repeated at the end;
     * onBindViewHolder indexes it by position modulo 10.
     */
    public final static List<Integer> backgrounds = Arrays.asList(
            R.drawable.button1,
            R.drawable.button2,
            R.drawable.button3,
            R.drawable.button4,
            R.drawable.button5,
            R.drawable.button6,
            R.drawable.button1,
            R.drawable.button2,
            R.drawable.button3,
            R.drawable.button4
    );

    public CategoryAdapter(Context context, ArrayList<StoryCategory> categories, CategoryAdapterListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_category_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        StoryCategory storyCategory = categories.get(position);
        String title = storyCategory.getName();

        // Position modulo 10 keeps the index inside the ten-entry list; for example, position 13
        // maps to index 3, which is button4.
        categoryViewHolder.background.setBackgroundResource(backgrounds.get(position % 10));
        categoryViewHolder.title.setText(title);
        // A new listener is created on each bind; it looks up the item from the holder's adapter
        // position at click time, not from the position bound here.
        categoryViewHolder.container.setOnClickListener(new CategoryClickListener(this, categoryViewHolder));


    }



    /**
     * Holds the background image, clickable container and title of one row, looked up once per
     * created view.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView title;
        public ImageView background;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.ivBg);
            container = itemView.findViewById(R.id.layout_main);
            title = itemView.findViewById(R.id.text_category_title);
        }
    }

    /**
     * Marker interface; CategoryClickListener casts it to
     * StoryCategoryListActivity.StoryCategoryItemListener.
     */
    public interface CategoryAdapterListener {
    }
}
