/*
 * Shows the shared static VideoFeedLoader.feedItems in a two-column grid, with three tabs and a
 * native banner. onCreate restores VideoFeedLoader.savedItems from Gson JSON stored under
 * "MyObject" in the default SharedPreferences. It then hands the adapter the static feed list
 * itself and calls VideoFeedLoader.loadFeed with a ReelVideoListRefreshListener. Tabs one and two
 * only move the highlight and shuffle that same list in place before notifying the adapter. The
 * third tab's clicks go to ReelVideoListOnClickListener instead.
 */
package com.melravex.allvideostatus.Activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.adapter.ReelVideoAdapter;
import app.ads.FeedListType;
import app.ads.NetworkUtils;
import app.ads.VideoFeedLoader;
import app.listeners.AdLoader;
import app.listeners.ReelVideoListOnClickListener;
import app.listeners.ReelVideoListRefreshListener;
import app.prefs.PrefsHelper;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Collections;

import org.json.JSONException;

public class ReelVideoListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ReelVideoAdapter.ReelListListener itemListener;
    public ReelVideoAdapter adapter;
    public Activity activity;
    public PrefsHelper prefs;
    public TextView tabOne, tabTwo, tabThree;


    /**
     * All three select methods shuffle the same list, so the tabs differ only in highlight and
     * item order, not in content.
     */
    public void selectFirstTab(){

        highlightTab(tabOne, tabThree, tabTwo);

        Collections.shuffle(VideoFeedLoader.feedItems);
        adapter.notifyDataSetChanged();

    }

    public void selectSecondTab(){

        highlightTab(tabTwo, tabThree, tabOne);

        Collections.shuffle(VideoFeedLoader.feedItems);
        adapter.notifyDataSetChanged();
    }

    public void selectThirdTab(){

        highlightTab(tabThree, tabOne, tabTwo);
        Collections.shuffle(VideoFeedLoader.feedItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * The chosen tab gets the bubble drawable, and the other two get a colour with zero alpha,
     * which clears any earlier highlight.
     */
    public void highlightTab (View selectedTab, View firstTab, View secondTab){

        selectedTab.setBackgroundResource(R.drawable.buble);
        firstTab.setBackgroundColor(Color.parseColor("#00000000"));
        secondTab.setBackgroundColor(Color.parseColor("#00000000"));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_videolist);
        recyclerView = findViewById(R.id.recyclerView);
        tabOne = findViewById(R.id.tabOne);
        tabTwo = findViewById(R.id.tabTwo);
        tabThree = findViewById(R.id.tabThree);

        prefs = new PrefsHelper(this);


        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this,
                    findViewById(R.id.google_native_banner),
                    findViewById(R.id.fb_native_banner));
        }

        new AdLoader(this);
        activity = this;
        // Cleared first, so it stays empty when nothing has been stored.
        VideoFeedLoader.savedItems.clear();

        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson parser = new Gson();

        String jsonFavoritesString = appSharedPrefs.getString("MyObject", "");
        Type type = new FeedListType().getType();

        // Only parses when something was stored under "MyObject".
        if (!jsonFavoritesString.equals("")) {
            // Replaces the static list object with the parsed one instead of filling the cleared
            // list.
            VideoFeedLoader.savedItems = parser.fromJson(jsonFavoritesString, type);
        }


        itemListener = new ReelVideoListItemListener(this);

        layoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
        // The adapter holds the static feed list itself, so shuffles and loader updates appear
        // after a notify call.
        adapter = new ReelVideoAdapter(this, itemListener, VideoFeedLoader.feedItems);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        tabOne.setOnClickListener(v -> selectFirstTab());
        tabTwo.setOnClickListener(v -> selectSecondTab());
        tabThree.setOnClickListener(new ReelVideoListOnClickListener(adapter, this, tabThree));

        // View type 1 fills the whole row, view type 2 takes a single column
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a span count of 2, view type 1 takes both columns and view type 2 takes
                // one, so two type-2 items share a row.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return layoutManager.getSpanCount();
                    case 2:
                        return 1;
                    default:
                        return -1;
                }
            }
        });


        try {
            // On an encoding or JSON failure, the trace is printed and the grid keeps whatever
            // feedItems already holds.
            VideoFeedLoader.loadFeed(new ReelVideoListRefreshListener(this), this);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
