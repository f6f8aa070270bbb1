/*
 * Shows a three-column grid of categories taken from the intent's "data" extra, under a fixed
 * title and with a back button. A native banner is requested only when the device is online. The
 * adapter gets a StoryCategoryItemListener, whose outer field gives it this activity.
 */
package com.melravex.allvideostatus.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.ads.NetworkUtils;
import app.adapter.CategoryAdapter;
import app.prefs.PrefsHelper;

import java.util.ArrayList;

public class StoryCategoryListActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public RecyclerView recyclerView;
    public PrefsHelper helper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.activity_game_list);

        helper = new PrefsHelper(this);

        // Offline, no banner is requested and both banner views stay as the layout left them.
        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this, findViewById(R.id.google_native_banner)
                    ,findViewById(R.id.fb_native_banner));
        }
        backButton = findViewById(R.id.ib_back);

        recyclerView = findViewById(R.id.rvGame);
        titleView = findViewById(R.id.text_title);
        recyclerView.setLayoutManager( new GridLayoutManager(this, 3 ));
        // The caller must put a Serializable ArrayList under "data"; the cast is unchecked, so a
        // list of any element type passes here.
        CategoryAdapter storyListAdapter = new CategoryAdapter( this, (ArrayList) getIntent().getSerializableExtra( "data" ), new StoryCategoryItemListener() );
        recyclerView.setAdapter( storyListAdapter );

        backButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        } );

        // The title is always "Category"; no title extra is read, unlike StoryListActivity.
        titleView.setText("Category" );

    }

    /**
     * The adapter's listener: CategoryClickListener and StoryListAdTask reach this screen through
     * outer.
     */
    public class StoryCategoryItemListener implements CategoryAdapter.CategoryAdapterListener {
        public final StoryCategoryListActivity outer = StoryCategoryListActivity.this;
    }
}
