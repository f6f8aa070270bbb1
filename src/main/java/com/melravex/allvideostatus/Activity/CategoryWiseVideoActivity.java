/*
 * Lists one category's video templates in a two-column staggered grid, loaded through Retrofit
 * with the sort key held in filterType. onCreate reads the CategoryItem, then routes the sort
 * tabs, the filter popup, pull-to-refresh and the try-again button into loadData. loadData blocks
 * touches while the list is empty, drops titles with blocked keywords and rebuilds the adapter. A
 * tap on an item goes to onItemClick, which may show an interstitial and poll static flags on
 * FB_Google_Intertitial from a Timer before opening VideoPlayerActivity with the template as Gson
 * JSON.
 */
package com.melravex.allvideostatus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;
import com.google.gson.Gson;

import app.adapter.VideoAdapter;
import app.ads.MediaRegistry;
import app.ads.NetworkUtils;
import app.api.ApiClient;
import app.api.ApiService;
import app.model.CategoryItem;
import app.model.TemplatesResponse;
import app.model.VideoTemplate;
import app.prefs.PrefsHelper;

import app.logging.AdLogger;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryWiseVideoActivity extends AppCompatActivity implements VideoAdapter.VideoItemListener {
    public LinearLayout latestLayout, oldestLayout, popularLayout, randomLayout;
    public TextView indLatest, indOldest, indPopular, indRandom;
    public PrefsHelper preferences;

    public ImageView ibBack, ibFilter;
    public RecyclerView rvVideos;
    public VideoAdapter adapter;
    public ApiService apiService;
    public TemplatesResponse videoResponse;
    /**
     * Sort key sent as orderBy; the tabs overwrite it and refresh and try-again reuse it, so a
     * reload keeps the last chosen sort.
     */
    public String filterType = "newest";
    /**
     * Starts empty rather than null, so the first loadData blocks touches; each response with data
     * replaces it, and it becomes null when a response holds no template list.
     */
    public ArrayList<VideoTemplate> videoTemplates = new ArrayList<>();
    public TextView txtTitle, noDataTextView;
    public ProgressBar loadingProgress;
    public CategoryItem category;
    public StaggeredGridLayoutManager staggeredLayoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout layoutTryAgain;
    public TextView btnTryAgain;
    /**
     * Set in onCreate to the newest instance and used as the Context for the popup inflater, the
     * adapter and the intents started from callbacks.
     */
    public static CategoryWiseVideoActivity mInstance;
    public PopupWindow popupWindow;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_data);
        // Assigned before the connectivity check below, which already passes mInstance.
        mInstance = this;
        preferences = new PrefsHelper(CategoryWiseVideoActivity.this);

        // The native banner is requested only when online at creation; reconnecting later does not
        // request it.
        if(NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(CategoryWiseVideoActivity.this, findViewById(R.id.google_native_banner), findViewById(R.id.fb_native_banner));
        }
        latestLayout = findViewById(R.id.layout_latest);
        oldestLayout = findViewById(R.id.layout_oldest);
        popularLayout = findViewById(R.id.layout_popular);
        randomLayout = findViewById(R.id.layout_random);
        txtTitle = findViewById(R.id.text_title);
        ibBack = findViewById(R.id.ib_back);
        ibFilter = findViewById(R.id.ib_filter);

        indLatest = findViewById(R.id.tvlatest);
        indOldest = findViewById(R.id.tvold);
        indPopular = findViewById(R.id.tvpopular);
        indRandom = findViewById(R.id.tvrandom);
        btnTryAgain = findViewById(R.id.btn_try_again);
        layoutTryAgain = findViewById(R.id.layout_try_again);
        loadingProgress = findViewById(R.id.progress_video_list);
        rvVideos = findViewById(R.id.rv_video_list);
        swipeRefreshLayout = findViewById(R.id.swipe_video_list);
        noDataTextView = findViewById(R.id.text_no_data);
        // The activity must be started with a CategoryItem under "categoryObject": the title below
        // and every request read its name and id with no null check.
        if (getIntent() != null) {
            category = (CategoryItem) getIntent().getSerializableExtra("categoryObject");
        }

        apiService = ApiClient.getClient().create(ApiService.class);

        txtTitle.setText(category.getName());

        // Only an online start loads; offline, nothing is requested until try-again or a
        // pull-to-refresh.
        if (NetworkUtils.isConnected(mInstance))
            loadData(false, filterType);
        else {
            // Offline with nothing shown: offer try-again.
            if (videoTemplates == null || videoTemplates.size() == 0)
                layoutTryAgain.setVisibility(View.VISIBLE);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing true makes loadData use the swipe spinner and, on failure, keep the
                // current list without showing try-again.
                loadData(true, filterType);
            }
        });

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ibFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initiatePopupWindow(ibFilter);
            }
        });

        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While still offline the tap does nothing and try-again stays visible.
                if (NetworkUtils.isConnected(mInstance)) {
                    layoutTryAgain.setVisibility(View.GONE);
                    loadData(false, filterType);
                }
            }
        });
        // Each tab sets filterType, shows only its own indicator and reloads with the centered
        // progress bar. The order of the indicator changes relative to loadData does not matter,
        // because loadData returns right after enqueueing.
        randomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "random";
                indLatest.setVisibility(View.GONE);
                indOldest.setVisibility(View.GONE);
                indPopular.setVisibility(View.GONE);
                indRandom.setVisibility(View.VISIBLE);
                loadData(false, filterType);
            }
        });

        popularLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "popular";
                loadData(false, "popular");
                indLatest.setVisibility(View.GONE);
                indOldest.setVisibility(View.GONE);
                indPopular.setVisibility(View.VISIBLE);
                indRandom.setVisibility(View.GONE);
            }
        });

        latestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "newest";
                loadData(false, "newest");
                indLatest.setVisibility(View.VISIBLE);
                indOldest.setVisibility(View.GONE);
                indPopular.setVisibility(View.GONE);
                indRandom.setVisibility(View.GONE);
            }
        });

        oldestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterType = "oldest";
                loadData(false, "oldest");
                indLatest.setVisibility(View.GONE);
                indOldest.setVisibility(View.VISIBLE);
                indPopular.setVisibility(View.GONE);
                indRandom.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Inflates the filter popup and opens it near the filter button; its rows reuse the tab ids,
     * so one listener can forward any row to its tab.
     */
    public void initiatePopupWindow(View view) {
        try {
            LayoutInflater inflater = (LayoutInflater) mInstance.getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_filter_popup, null);
            popupWindow = new PopupWindow(layout,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            // A row sets the sort as the tab with the same id does.
            View.OnClickListener rowListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    // findViewById here searches the activity's own layout, not the popup, so the
                    // activity layout must contain a view with each row's id.
                    findViewById(v.getId()).performClick();
                }
            };
            layout.findViewById(R.id.layout_random).setOnClickListener(rowListener);
            layout.findViewById(R.id.layout_popular).setOnClickListener(rowListener);
            layout.findViewById(R.id.layout_latest).setOnClickListener(rowListener);
            layout.findViewById(R.id.layout_oldest).setOnClickListener(rowListener);
            // Gravity.TOP + Gravity.RIGHT equals their bitwise OR, since the flags share no bits.
            // x is 15dp in from the right edge, and y is the parent's height plus 20dp down from
            // the top.
            popupWindow.showAtLocation(view, Gravity.TOP + Gravity.RIGHT, VideoPlayerActivity.DimensionHelper.dpToPx(15.0), ((View) view.getParent()).getHeight() + VideoPlayerActivity.DimensionHelper.dpToPx(20.0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts one asynchronous request for the current category in orderBy's order. isReloaded
     * picks the indicator (swipe spinner or centered progress) and decides whether a failure shows
     * try-again. Touches are blocked only when no items are shown yet, so a reload over a visible
     * list stays usable; both callbacks lift the block.
     */
    public void loadData(boolean isReloaded, String orderBy) {
        if (isReloaded)
            swipeRefreshLayout.setRefreshing(true);
        else
            loadingProgress.setVisibility(View.VISIBLE);
        if (videoTemplates != null && videoTemplates.size() > 0)
            setTouchBlocked(false);
        else
            setTouchBlocked(true);
        // Hidden at each start so a previous empty result does not show over the new load.
        noDataTextView.setVisibility(View.GONE);
        Call<TemplatesResponse> call = apiService.getTemplates(orderBy, String.valueOf(category.getId()));

         call.enqueue(new Callback<TemplatesResponse>() {
            @Override
            public void onResponse(Call<TemplatesResponse> call, Response<TemplatesResponse> response) {
                // Any HTTP response, even an error code, hides try-again; Retrofit gives a null
                // body for a non-2xx code, which lands in the no-data branch.
                layoutTryAgain.setVisibility(View.GONE);
                Log.e("TAG", response.code() + "");
                videoResponse = response.body();
                if (videoResponse != null && videoResponse.getData() != null) {
                    // Replaces the list field, so the next loadData's touch-block check sees this
                    // result.
                    videoTemplates = videoResponse.getData().getTemplates();
                    if (videoTemplates == null) {
                        // The grid keeps its previous adapter here, so older items stay visible
                        // beneath the no-data text.
                        noDataTextView.setVisibility(View.VISIBLE);
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        loadingProgress.setVisibility(View.GONE);
                        // drop listed items whose titles match the blocked keywords
                        int i = 0;
                        while (i < videoTemplates.size()) {
                            try {
                                if (videoTemplates.get(i).getTitle().contains("Corona") ||
                                        videoTemplates.get(i).getTitle().contains("Virus") ||
                                        videoTemplates.get(i).getTitle().contains("Tera Baap Aaya") ||
                                        videoTemplates.get(i).getTitle().contains("Lockdown")){
                                    videoTemplates.remove(i);
                                } else {
                                    i++;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                i++;
                            }
                        }
                        // The layout manager and adapter are rebuilt on each successful load
                        // rather than updating the old adapter.
                        staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        rvVideos.setLayoutManager(staggeredLayoutManager);
                        adapter = new VideoAdapter(videoTemplates, mInstance, CategoryWiseVideoActivity.this);
                        rvVideos.setAdapter(adapter);
                   }
                }else {
                    noDataTextView.setVisibility(View.VISIBLE);
                }
                // Repeats the hiding for the paths above that skipped it: a null body, null data
                // or a null template list.
                if (isReloaded) {
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    loadingProgress.setVisibility(View.GONE);
                }
                setTouchBlocked(false);
            }

            @Override
            public void onFailure(Call<TemplatesResponse> call, Throwable t) {
                call.cancel();
                if (isReloaded)
                    swipeRefreshLayout.setRefreshing(false);
                else
                    loadingProgress.setVisibility(View.GONE);
                Log.e("VideoListActivity", AdLogger.newBuilder("onFailure Message : ").append(t.getMessage()).toString());
                // A failed pull-to-refresh leaves the current list in place; only a load with the
                // centered progress bar shows try-again.
                if (!isReloaded)
                    layoutTryAgain.setVisibility(View.VISIBLE);
                setTouchBlocked(false);
            }
        });
    }
    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touch events until the flag is cleared.
     */
    public void setTouchBlocked(boolean isBlocked) {
        if (isBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    @Override
    public void onItemClick(int position, VideoTemplate videoTemplate) {
        // Offline taps only show a toast; neither the ad nor the player opens.
        if (!NetworkUtils.isConnected(CategoryWiseVideoActivity.this)) {
            Toast.makeText(CategoryWiseVideoActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            return;
        }

        // show an interstitial at most once every 10 seconds before opening the player
        if ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - preferences.getInt("mytime") >= 10) {
            FB_Google_Intertitial.showAd(CategoryWiseVideoActivity.this);
            // A one-element array lets the anonymous TimerTask reach and cancel its own Timer.
            final Timer[] timer = {new Timer()};
            // Runs on the Timer's background thread, first at once and then every 3 ms; while an
            // ad is loaded but not closed, each run only logs and waits.
            timer[0].scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    if (FB_Google_Intertitial.adLoaded){
                        if (FB_Google_Intertitial.adClosed){
                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                            // Both flags are reset before opening the player so the next tap
                            // starts a fresh ad round, and the timer is cancelled so the player
                            // opens once.
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            timer[0].cancel();
                            // "mytime" is stored only here, after a shown ad closes, so the
                            // 10-second gap counts from that close; when no ad was loaded, the
                            // next tap tries the ad path again.
                            preferences.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                            Intent intent = new Intent(mInstance, VideoPlayerActivity.class);
                            // If a VideoPlayerActivity is already in the task, CLEAR_TOP clears
                            // the activities above it rather than stacking another player on top.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The player receives the template as Gson JSON under "video_object"
                            // and must parse it back to VideoTemplate.
                            intent.putExtra("video_object", new Gson().toJson(videoTemplate));
                            mInstance.startActivity(intent);
                        }else {
                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                        }
                    }else {
                        // When no ad is loaded as the task runs, the player opens at once and
                        // "mytime" is left unchanged.
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adLoaded = false;
                        timer[0].cancel();
                        Intent intent = new Intent(mInstance, VideoPlayerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("video_object", new Gson().toJson(videoTemplate));
                        mInstance.startActivity(intent);

                    }
                }
            }, 0, 3);
        } else {
            // Inside the 10-second window the player opens without an ad.
            Intent intent = new Intent(mInstance, VideoPlayerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("video_object", new Gson().toJson(videoTemplate));
            mInstance.startActivity(intent);
        }

    }


    /**
     * These lifecycle overrides only call super and add no behavior.
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
