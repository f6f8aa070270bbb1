/*
 * Handles a tap on a home category row. It looks up the tapped StoryCategory by the holder's
 * current adapter position and opens StoryListActivity with the category's child list as "data"
 * and its name as "title". Nothing happens while the adapter has no listener.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.melravex.allvideostatus.Activity.HomeActivity.HomeCategoryListener;
import com.melravex.allvideostatus.Activity.StoryListActivity;

import app.model.StoryCategory;

public class CategoryRowClickListener implements View.OnClickListener {
    public final HomeStoryCategoryAdapter adapter;
    public final HomeStoryCategoryAdapter.CategoryViewHolder holder;

    public CategoryRowClickListener(HomeStoryCategoryAdapter categoryAdapter, HomeStoryCategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.adapter = categoryAdapter;
        this.holder = categoryViewHolder;
    }

    @Override
    public void onClick(View view) {
        HomeStoryCategoryAdapter categoryAdapter = this.adapter;
        HomeStoryCategoryAdapter.CategorySelectListener listener = categoryAdapter.listener;
        if (listener != null) {
            // The position is read at click time rather than bind time, so rows that moved since
            // binding still map to the right category.
            StoryCategory category = categoryAdapter.categories.get(this.holder.getAdapterPosition());
            // Any listener type other than HomeCategoryListener throws ClassCastException here.
            HomeCategoryListener homeCategoryListener = (HomeCategoryListener) listener;
            homeCategoryListener.activity.startActivity(
                    new Intent(homeCategoryListener.activity, StoryListActivity.class)
                            .putExtra("data", category.getData()).putExtra("title", category.getName()));
        }
    }
}
