/*
 * Shows a two-column staggered grid of video templates fetched through a Retrofit service, with
 * four sort tabs, a filter popup, swipe-to-refresh and a retry panel. Fetched templates and
 * categories are stored in the MediaRegistry singleton, and setupVideoList reads them from there
 * to build the adapter, so the registry is the state shared between a request and the grid.
 * Opening a video or the category list can first show an interstitial, whose static flags a
 * java.util.Timer polls. The last ad time, kept in preferences under "mytime", keeps ads at least
 * ten seconds apart. A native method is called before each load.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.logging.AdLogger;
import com.google.gson.Gson;
import app.adapter.VideoAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.model.HomeResponse;
import app.model.VideoTemplate;
import app.prefs.PrefsHelper;
import app.ads.MediaRegistry;
import app.ads.NetworkUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's item listener so taps on grid cells arrive in onItemClick.
 */
public class VideoListActivity extends AppCompatActivity implements VideoAdapter.VideoItemListener {

    public StaggeredGridLayoutManager layoutManager;
    public FrameLayout statusBarFrame;
    public Toolbar toolbar;
    public RecyclerView videoRecyclerView;
    public VideoAdapter adapter;
    public ProgressBar progressBar;
    public TextView tryAgainButton;
    public LinearLayout tryAgainLayout;
    /**
     * Static reference to the most recently created instance; onItemClick starts the player
     * through it rather than through this.
     */
    public static VideoListActivity activeInstance;
    public ApiService apiService;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout categoryButton;
    public PrefsHelper preferences;
    /**
     * Sort key sent to getVideos; it starts as newest, each tab click replaces it, and swipe
     * refresh and retry reuse it.
     */
    public String sortType = "newest";
    public ImageView filterButton;
    public PopupWindow filterPopup;
    /**
     * Poll timer of the latest item tap, kept so a new tap can cancel it; the category button's
     * timer is not stored here.
     */
    public Timer itemTimer;
    public LinearLayout latestLayout, oldestLayout, popularLayout, randomLayout;
    public TextView latestText, oldestText, popularText, randomText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // setupVideoList passes activeInstance to the adapter, so it must be set before the first
        // load below.
        activeInstance = this;

        preferences = new PrefsHelper(VideoListActivity.this);

        // The native banner is requested only when a connection exists at creation and is not
        // requested again later.
        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this, findViewById(R.id.google_native_banner), findViewById(R.id.fb_native_banner));
        }

        filterButton = findViewById(R.id.img_filter);
        this.categoryButton = findViewById(R.id.category_btn);

        latestLayout = findViewById(R.id.layout_latest);
        oldestLayout = findViewById(R.id.layout_oldest);
        popularLayout = findViewById(R.id.layout_popular);
        randomLayout = findViewById(R.id.layout_random);

        latestText = findViewById(R.id.tvlatest);
        oldestText = findViewById(R.id.tvold);
        popularText = findViewById(R.id.tvpopular);
        randomText = findViewById(R.id.tvrandom);

        statusBarFrame = findViewById(R.id.status_bar);
        toolbar = findViewById(R.id.toolbar);

        progressBar = findViewById(R.id.progress_video_list);
        videoRecyclerView = findViewById(R.id.rv_video_list);
        swipeRefresh = findViewById(R.id.swipe_video_list);
        this.tryAgainButton = findViewById(R.id.btn_try_again);
        this.tryAgainLayout = findViewById(R.id.layout_try_again);

        // One service proxy is built per activity and reused by every loadVideos call.
        apiService = ApiClient.getClient().create(ApiService.class);

        if (NetworkUtils.isConnected(VideoListActivity.this)) {

            this.loadVideos(false,sortType);
        } else {

            // Offline at start, no request is made; the retry panel appears only when the registry
            // already holds templates from an earlier load, and the grid is not built here.
            ArrayList<VideoTemplate> itemArrayList = MediaRegistry.getInstance().templates;

            if (itemArrayList!=null&&itemArrayList.size()>0)
            {
                this.tryAgainLayout.setVisibility(View.VISIBLE);
            }
        }

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        // Swipe refresh reloads with the current sortType and uses the swipe spinner instead of
        // the progress bar.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideos(true,sortType);
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Does nothing until a load has filled the category list, so the button has no
                // effect before the first successful response.
                if (MediaRegistry.getInstance().categories != null && MediaRegistry.getInstance().categories.size() > 0) {

                    // Seconds since the epoch, narrowed to int, compared with the last ad time;
                    // for example now 1000 and stored 995 give 5, under the 10-second gap, so the
                    // list opens with no ad.
                    int now =
                            (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    int lastAdTime = preferences.getInt("mytime");
                    int secondsSinceAd = now - lastAdTime;
                    if (!NetworkUtils.isConnected(VideoListActivity.this)) {
                        Toast.makeText(VideoListActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        if (secondsSinceAd >= 10) {

                            FB_Google_Intertitial.showAd(VideoListActivity.this);
                            final Timer myTimer = new Timer();
                            // poll the interstitial state until it is closed or unavailable
                            myTimer.scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {

                                    if (FB_Google_Intertitial.adLoaded == true) {
                                        if (FB_Google_Intertitial.adClosed == true) {
                                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                            FB_Google_Intertitial.adClosed = false;
                                            FB_Google_Intertitial.adLoaded = false;
                                            myTimer.cancel();
                                            // The ad time is recorded only after a shown ad
                                            // closes, so a missing ad does not restart the
                                            // 10-second gap.
                                            int time = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                            preferences.putInt("mytime", time);

                                            Intent intent = new Intent(VideoListActivity.this, VideoCategoryListActivity.class);
                                            intent.putExtra("categoryList", MediaRegistry.getInstance().categories);
                                            VideoListActivity.this.startActivity(intent);
                                        } else {
                                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");

                                        }
                                    } else {
                                        // No ad was loaded: the flags are reset so a later showAd
                                        // starts clean, the poll stops and the list opens without
                                        // updating the ad time.
                                        FB_Google_Intertitial.adClosed = false;
                                        FB_Google_Intertitial.adLoaded = false;
                                        myTimer.cancel();

                                        Intent intent = new Intent(VideoListActivity.this, VideoCategoryListActivity.class);
                                        intent.putExtra("categoryList", MediaRegistry.getInstance().categories);
                                        VideoListActivity.this.startActivity(intent);
                                    }

                                }
                            }, 0L, 3L);
                        } else {
                            Intent intent = new Intent(VideoListActivity.this, VideoCategoryListActivity.class);
                            intent.putExtra("categoryList", MediaRegistry.getInstance().categories);
                            VideoListActivity.this.startActivity(intent);
                        }
                    }
                }
            }
        });

        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry does nothing while offline and leaves the panel visible.
                if (NetworkUtils.isConnected(VideoListActivity.this)) {
                    tryAgainLayout.setVisibility(View.GONE);
                    loadVideos(false,sortType);
                }
            }
        });

        randomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tab sets sortType, shows only its own label and reloads with the progress
                // bar; the random tab reloads after updating its labels, the others before.
                sortType = "random";
                latestText.setVisibility(View.GONE);
                oldestText.setVisibility(View.GONE);
                popularText.setVisibility(View.GONE);
                randomText.setVisibility(View.VISIBLE);

                loadVideos(false,sortType);
            }

        });

        popularLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "popular";
                loadVideos(false,"popular");
                latestText.setVisibility(View.GONE);
                oldestText.setVisibility(View.GONE);
                popularText.setVisibility(View.VISIBLE);
                randomText.setVisibility(View.GONE);

            }

        });

        latestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "newest";
                loadVideos(false,"newest");
                latestText.setVisibility(View.VISIBLE);
                oldestText.setVisibility(View.GONE);
                popularText.setVisibility(View.GONE);
                randomText.setVisibility(View.GONE);
            }
        });

        oldestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortType = "oldest";
                loadVideos(false,"oldest");
                latestText.setVisibility(View.GONE);
                oldestText.setVisibility(View.VISIBLE);
                popularText.setVisibility(View.GONE);
                randomText.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Starts an asynchronous fetch of templates for sortBy; isFromSwipe chooses between the swipe
     * spinner and the progress bar and also decides whether a failure shows the retry panel.
     */
    public void loadVideos(final boolean isFromSwipe, String sortBy) {
        // Native call whose returned string is discarded.
        getdata();
        if (isFromSwipe) {
            swipeRefresh.setRefreshing(true);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }

        // Touches are blocked only when the registry has no templates yet.
        if(MediaRegistry.getInstance().templates!=null&&MediaRegistry.getInstance().templates.size()>0) {
            setTouchBlocked(false);
        }else {

            setTouchBlocked(true);
        }

        apiService.getVideos(sortBy).enqueue(new Callback<HomeResponse>() {

            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                // Any response, even an error status, hides the retry panel first.
                tryAgainLayout.setVisibility(View.GONE);

                Log.e("TAG",response.code()+"");
                // An error status comes with a null body and ends as a failed request does.
                if (response.body() == null) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }

                // Both lists are replaced from the new response, so the category button and the
                // grid reflect the latest sort.
                MediaRegistry.getInstance().homeResponse = response.body();

                MediaRegistry.getInstance().templates = MediaRegistry.getInstance().homeResponse.getData().getTemplates();
                MediaRegistry.getInstance().categories = MediaRegistry.getInstance().homeResponse.getData().getCategories();

                // drop videos whose titles contain blocked words
                for (int i = 0; i < MediaRegistry.getInstance().templates.size(); i++) {
                    try {
                        // contains is case-sensitive, so only exact-case matches are dropped; a
                        // null title throws, the exception is caught and printed, and the item
                        // stays.
                        if (MediaRegistry.getInstance().templates.get(i).getTitle().contains("Corona") ||
                                MediaRegistry.getInstance().templates.get(i).getTitle().contains("Virus") ||
                                MediaRegistry.getInstance().templates.get(i).getTitle().contains("Tera Baap Aaya") ||
                                MediaRegistry.getInstance().templates.get(i).getTitle().contains("Lockdown")
                        ) {
                            // Removing shifts later items left, so i-- makes the next pass recheck
                            // this index; with [A, B] and A matching, i goes 0 to -1 to 0 and B is
                            // tested at index 0.
                            MediaRegistry.getInstance().templates.remove(i);
                            i--;
                        } } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The adapter is rebuilt only after filtering, so removed titles never reach the
                // grid.
                setupVideoList();
                if (isFromSwipe) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                setTouchBlocked(false);
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                // Reached for transport errors and also through the null-body path above.
                call.cancel();

                if (isFromSwipe) {
                    swipeRefresh.setRefreshing(false);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                Log.e("VideoListActivity", AdLogger.newBuilder("onFailure Message : ").append(t.getMessage()).toString());
                // A failed swipe only stops its spinner; other loads reveal the retry panel.
                if (!isFromSwipe) {
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }

                setTouchBlocked(false);
            }
        });

        // These steps run right after enqueue, before the response arrives: the grid is rebuilt
        // from whatever the registry already holds, the indicator is hidden and touches are
        // unblocked; onResponse repeats them with the new data.
        setupVideoList();
        if (isFromSwipe) {
            swipeRefresh.setRefreshing(false);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        setTouchBlocked(false);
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
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches, and clearing it restores input, so
     * every path that blocks must later call this with false.
     */
    public void setTouchBlocked(boolean isBlocked) {
        if (isBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Builds a new popup on each call and stores it in filterPopup so the row listener can dismiss
     * it; any exception while inflating or showing is printed and no popup appears.
     */
    public final void showFilterPopup(){

        try {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View customView = layoutInflater.inflate(R.layout.layout_filter_popup, null);
            LinearLayout randomLayout, popularLayout,latestLayout,oldestLayout;

            randomLayout = customView.findViewById(R.id.layout_random);
            popularLayout = customView.findViewById(R.id.layout_popular);
            latestLayout = customView.findViewById(R.id.layout_latest);
            oldestLayout = customView.findViewById(R.id.layout_oldest);
            // A row sets the sort as the tab with the same id does.
            View.OnClickListener rowListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterPopup.dismiss();
                    // The popup rows share ids with the activity's tab layouts, so findViewById on
                    // the activity finds the tab and performClick runs that tab's listener.
                    findViewById(v.getId()).performClick();
                }
            };
            randomLayout.setOnClickListener(rowListener);
            popularLayout.setOnClickListener(rowListener);
            latestLayout.setOnClickListener(rowListener);
            oldestLayout.setOnClickListener(rowListener);

            filterPopup = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take input ahead of the activity window.
            filterPopup.setFocusable(true);
            filterPopup.setOutsideTouchable(false);

            // Placed at the window's top-right corner through filterButton's window token, 15 dp
            // in from the right edge and the toolbar's height plus 20 dp down from the top.
            filterPopup.showAtLocation(filterButton,Gravity.TOP+Gravity.RIGHT,VideoPlayerActivity.DimensionHelper.dpToPx(15.0),toolbar.getHeight()+VideoPlayerActivity.DimensionHelper.dpToPx(20.0));
        }

        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh two-column vertical layout manager and adapter on every call; with a null
     * template list the previous adapter stays.
     */
    public void setupVideoList() {
        if (MediaRegistry.getInstance().templates != null) {
            layoutManager = new StaggeredGridLayoutManager(2, /* items in one row */
                    StaggeredGridLayoutManager.VERTICAL);
            videoRecyclerView.setLayoutManager(layoutManager);
            adapter = new VideoAdapter(MediaRegistry.getInstance().templates, activeInstance, this);
            videoRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * Dispatches by view id to back navigation or the filter popup; other ids have no effect.
     */
    public void handleClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.img_filter:

               showFilterPopup();

        }
    }

    /**
     * Opens the player for the tapped item, first showing an interstitial when at least 10 seconds
     * have passed since the last recorded ad; offline taps only show a toast.
     */
    @Override
    public void onItemClick(final int position, final VideoTemplate item) {

        if (!NetworkUtils.isConnected(VideoListActivity.this)) {
            Toast.makeText(VideoListActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            return;
        } else {

            int now =
                    (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int lastAdTime = preferences.getInt("mytime");
            int secondsSinceAd = now - lastAdTime;

            // Same 10-second gap as the category button and the same "mytime" value, so an ad
            // before either screen delays ads for both.
            if (secondsSinceAd >= 10) {

                FB_Google_Intertitial.showAd(VideoListActivity.this);
                // A second tap while an ad is pending replaces the first tap's poll.
                if (itemTimer != null) itemTimer.cancel();
                final Timer myTimer = itemTimer = new Timer();
                // poll the interstitial state until it is closed or unavailable
                myTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        if (FB_Google_Intertitial.adLoaded==true) {
                            if (FB_Google_Intertitial.adClosed==true) {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                myTimer.cancel();
                                int time = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                preferences.putInt("mytime", time);
                                // Started through activeInstance with CLEAR_TOP, so a player
                                // already in the task is brought forward and the activities above
                                // it are closed.
                                Intent intent = new Intent(VideoListActivity.activeInstance, VideoPlayerActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The template reaches the player as a Gson JSON string under
                                // "video_object".
                                intent.putExtra("video_object", new Gson().toJson(item));
                                VideoListActivity.activeInstance.startActivity(intent);
                            }
                            else {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");

                            }
                        }
                        else {
                            // Without a loaded ad the player opens at once and the ad time is left
                            // unchanged.
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            myTimer.cancel();
                            Intent intent = new Intent(VideoListActivity.activeInstance, VideoPlayerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("video_object", new Gson().toJson(item));
                            VideoListActivity.activeInstance.startActivity(intent);

                        }

                    }
                }, 0L, 3L);
            } else {

                // Within the 10-second gap no ad is attempted and no timer is created.
                Intent intent = new Intent(VideoListActivity.activeInstance, VideoPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("video_object", new Gson().toJson(item));
                VideoListActivity.activeInstance.startActivity(intent);
            }

        }
    }

    /**
     * Implemented in native-lib; loadVideos calls it and ignores the result.
     */
    public native String getdata();

    static {
        // Runs when the class is initialized, before onCreate, so getdata is linked before any
        // call; a missing library makes loading fail with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

}
