/*
 * Opens CategoryWiseVideoActivity for the tapped home category and passes the CategoryItem as the
 * "categoryObject" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.melravex.allvideostatus.Activity.CategoryWiseVideoActivity;
import com.melravex.allvideostatus.Activity.HomeActivity;

import app.model.CategoryItem;

public class HomeCategoryClickListener implements View.OnClickListener {
    public final HomeCategoryAdapter adapter;
    public final HomeCategoryAdapter.HomeCategoryViewHolder holder;

    public HomeCategoryClickListener(HomeCategoryAdapter adapter, HomeCategoryAdapter.HomeCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HomeCategoryAdapter.HomeCategoryAdapterListener listener = adapter.listener;
        // With a null listener, taps do nothing.
        if (listener != null) {
            CategoryItem categoryObject = adapter.categories.get(holder.getAdapterPosition());
            // Throws ClassCastException if the adapter's listener is of any other type.
            HomeActivity.HomeCategoryListener homeCategoryListener = (HomeActivity.HomeCategoryListener) listener;
           homeCategoryListener.activity.startActivity(new Intent(homeCategoryListener.activity, CategoryWiseVideoActivity.class).putExtra("categoryObject", categoryObject));
        }
    }
}
