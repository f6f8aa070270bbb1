/*
 * Shows CategoryItem names as rows on the home screen, with each row inflated from
 * row_category_home. HomeCategoryClickListener handles taps by reading this adapter's categories
 * and listener fields to find the tapped item and the activity to start from.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

import app.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<CategoryItem> categories;
    /**
     * May be null, in which case taps do nothing; when it is set, HomeCategoryClickListener casts
     * it to HomeActivity.HomeCategoryListener.
     */
    public HomeCategoryAdapterListener listener;

    public HomeCategoryAdapter(Context context, ArrayList<CategoryItem> categories, List<Integer> images, HomeCategoryAdapter.HomeCategoryAdapterListener listener) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeCategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.row_category_home, parent, false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HomeCategoryViewHolder categoryViewHolder = (HomeCategoryViewHolder) holder;
        CategoryItem categoryItem = categories.get(position);


        categoryViewHolder.title.setText(categoryItem.getName());
        // The click listener reads the item at the holder's adapter position at tap time.
        categoryViewHolder.container.setOnClickListener(new HomeCategoryClickListener(this,categoryViewHolder));

    }

    /**
     * Holds the clickable container and title view of one row.
     */
    public class HomeCategoryViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView title;

        public HomeCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.layout_main);
            title = itemView.findViewById(R.id.text_category_title);
        }
    }

    /**
     * Has no methods; HomeCategoryClickListener casts it to HomeActivity.HomeCategoryListener to
     * reach the activity.
     */
    public interface HomeCategoryAdapterListener {
    }
}
