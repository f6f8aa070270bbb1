/*
 * Lists video categories received as a serialized list in the intent extra "categoryList" in a
 * three-column grid and gives each item a background drawable index. The index lives in a static
 * counter, so the cycle carries on across instances instead of restarting. onCreate publishes the
 * instance in a static field before building the adapter, and onDestroy clears that field only if
 * it still points to the same instance.
 */
package com.melravex.allvideostatus.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.adapter.VideoCategoryAdapter;
import app.model.CategoryItem;
import app.ads.NetworkUtils;
import app.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoCategoryListActivity extends AppCompatActivity implements VideoCategoryAdapter.VideoCategoryAdapterListener {

    /**
     * Replaced by the intent extra, which leaves it null if the extra is absent; the null check
     * below then skips building the grid.
     */
    public ArrayList<CategoryItem> categoryList = new ArrayList<>();
    /**
     * Set in onCreate to the most recently created instance and handed to the adapter; cleared when
     * that instance is destroyed.
     */
    public static VideoCategoryListActivity currentInstance;
    public RecyclerView recyclerView;
    public VideoCategoryAdapter adapter;
    public ImageView backButton;
    public PrefsHelper sessionPrefs;
    /**
     * Static, so it survives between instances: one that assigns 4 items from 0 leaves it at 4,
     * and the next one starts there.
     */
    public static int drawableIndex = 0;
    /**
     * Ten entries where button1 to button4 appear twice, so valid indexes run from 0 to 9.
     */
    public static final List<Integer> drawableIds = Arrays.asList(R.drawable.button1, R.drawable.button2, R.drawable.button3, R.drawable.button4,
            R.drawable.button5, R.drawable.button6, R.drawable.button1, R.drawable.button2, R.drawable.button3, R.drawable.button4);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_list);
        currentInstance = this;
        sessionPrefs = new PrefsHelper(this);
        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this, findViewById(R.id.google_native_banner),
                    findViewById(R.id.fb_native_banner));
        }
        recyclerView = findViewById(R.id.rv_category_list);
        backButton = findViewById(R.id.ib_back);
        if (getIntent() != null) {
            categoryList = (ArrayList<CategoryItem>) getIntent().getSerializableExtra("categoryList");
        }
        if (categoryList != null && categoryList.size() > 0) {
            // Give each category a background drawable, cycling through drawableIds
            for (int i = 0; i < categoryList.size(); i++) {
                // Each item gets the index that is current before advancing; after index 9 it
                // wraps to 0, so 12 items starting at 0 get 0 to 9, then 0 and 1.
                categoryList.get(i).sortOrder = drawableIndex;
                if (drawableIndex == (drawableIds.size() - 1)) {
                    drawableIndex = 0;
                } else {
                    drawableIndex++;
                }
            }
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // currentInstance was set to this a few lines above, so the adapter receives this
            // activity in both arguments.
            adapter = new VideoCategoryAdapter(currentInstance, categoryList, drawableIds, VideoCategoryListActivity.this);
            recyclerView.setAdapter(adapter);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance's reference when an older one is destroyed after it.
        if (currentInstance == this) currentInstance = null;
    }
}
