/*
 * Home screen that fills four horizontal strips: video categories and templates from
 * MediaRegistry, and story categories with their stories parsed from the bundled story.json.
 * onCreate binds the views and wires the two see-all links, then looks for a tun0 interface; only
 * when none is found does it call fetchVideos and signUp. fetchVideos either requests the template
 * list, handing HomeVideoListCallback this activity, or calls setupLists at once when
 * MediaRegistry already holds templates. Each navigation path started in this class goes through
 * one gate: at 10 or more seconds since the "mytime" stamp in timePrefs, an interstitial is shown
 * and a Timer polls the static adLoaded and adClosed flags of FB_Google_Intertitial before the
 * next screen starts.
 */
package com.melravex.allvideostatus.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.melravex.allvideostatus.Myapplication;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;
import com.yalantis.ucrop.UCrop;

import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import app.ads.MediaRegistry;
import app.ads.NetworkUtils;
import app.ads.VideoFeedLoader;
import app.adapter.HomeStoryCategoryAdapter;
import app.adapter.HomeCategoryAdapter;
import app.adapter.HomeVideoAdapter;
import app.adapter.StoryAdapter;
import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.HomeVideoListCallback;
import app.listeners.UserSignUpResponseHandler;
import app.model.StoryCategory;
import app.prefs.PrefsHelper;
import app.logging.AdLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    public RecyclerView storyCategoryRecycler;
    public RecyclerView storyRecycler;
    /**
     * Story categories parsed from story.json by setupLists. The list is empty until then, and
     * while it is empty the tvCatAll link does nothing. The whole list is sent as the "data" extra
     * to StoryCategoryListActivity.
     */
    public ArrayList<StoryCategory> stories = new ArrayList<>();
    public HomeCategoryAdapter categoryAdapter;
    public HomeVideoAdapter videoAdapter;
    public HomeStoryCategoryAdapter storyCategoryAdapter;
    public StoryAdapter storyAdapter;
    public RecyclerView categoryRecycler;
    public RecyclerView videoRecycler;
    public TextView seeVideoCatText;
    public TextView catAllText;
    public ApiService apiService;
    /**
     * Sort key that onCreate passes through fetchVideos to apiService.getVideos.
     */
    public String sortOrder = "newest";
    /**
     * Loading dialog of the template request, kept in a field rather than a local so it outlives
     * fetchVideos.
     */
    public ProgressDialog progressDialog;
    /**
     * Holds "mytime", the epoch-second stamp of the last interstitial that loaded and was closed;
     * every ad gate in this class reads it.
     */
    public PrefsHelper timePrefs;
    /**
     * Sent as the "position" extra to StoryEditorActivity. StoryClickListener sets it to the tapped
     * story's image.
     */
    public String selectedPosition = "";

    /**
     * Order matters here: the findViewById lookups must follow setContentView or they return null,
     * and apiService is created before fetchVideos can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        timePrefs = new PrefsHelper(this);

        // Banner ads are requested only when online; offline the containers stay as laid out.
        if (NetworkUtils.isConnected(HomeActivity.this)) {
            FrameLayout bannerAdContainer = findViewById(R.id.google_native_banner);
            NativeAdLayout nativeAdLayout = findViewById(R.id.fb_native_banner);
            FB_Google_Native_Banner.showNativeBanner(this, bannerAdContainer, nativeAdLayout);
        }

        categoryRecycler = findViewById(R.id.rvCategory);
        videoRecycler = findViewById(R.id.rvVideo);
        storyCategoryRecycler = findViewById(R.id.rvStoryCategory);
        storyRecycler = findViewById(R.id.rvStory);
        seeVideoCatText = findViewById(R.id.tvSeeVideoCat);
        catAllText = findViewById(R.id.tvCatAll);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        storyCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        storyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        apiService = ApiClient.getClient().create(ApiService.class);
        // Opens VideoCategoryListActivity with MediaRegistry's categories as the "categoryList"
        // extra, behind the 10-second gate. Example: stamp 1000 and a tap at 1006 give a diff of
        // 6, so the screen opens at once with no ad and the stamp stays 1000; a tap at 1012 gives
        // 12, so an ad is tried first.
        seeVideoCatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected(HomeActivity.this)) {
                    // Current time in whole epoch seconds, narrowed to int so it can be compared
                    // with the stored stamp.
                    int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    int myprevtime = timePrefs.getInt("mytime");
                    int mydiff = mytime - myprevtime;
                    if (mydiff >= 10) {
                        FB_Google_Intertitial.showAd(HomeActivity.this);
                        // Poll the interstitial state before opening the next screen
                        final Timer timer = new Timer();
                        // Runs first at once (delay 0) and then every 3 ms on the Timer's own
                        // thread, until one branch cancels it.
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                // Each tick has three outcomes. Loaded and closed: reset the
                                // flags, store the stamp and open the screen. Loaded but not
                                // closed: log and poll again. Not loaded: reset the flags and open
                                // the screen without storing the stamp, so the next tap tries for
                                // an ad again.
                                if (FB_Google_Intertitial.adLoaded) {
                                    if (FB_Google_Intertitial.adClosed) {
                                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                        FB_Google_Intertitial.adClosed = false;
                                        FB_Google_Intertitial.adLoaded = false;
                                        timer.cancel();
                                        int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                        // Only this branch moves the stamp forward, so for the
                                        // next 10 seconds screens open without an ad.
                                        timePrefs.putInt("mytime", mytime);
                                        startActivity(new Intent(HomeActivity.this, VideoCategoryListActivity.class).putExtra("categoryList", MediaRegistry.getInstance().categories));
                                    } else {
                                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                                    }
                                } else {
                                    FB_Google_Intertitial.adClosed = false;
                                    FB_Google_Intertitial.adLoaded = false;
                                    timer.cancel();
                                    startActivity(new Intent(HomeActivity.this, VideoCategoryListActivity.class).putExtra("categoryList", MediaRegistry.getInstance().categories));
                                }
                            }
                        }, 0, 3);
                    } else {
                        // Fewer than 10 seconds since the last ad closed: the screen opens
                        // directly and the stamp is left unchanged.
                        startActivity(new Intent(HomeActivity.this, VideoCategoryListActivity.class).putExtra("categoryList", MediaRegistry.getInstance().categories));
                    }

                } else {
                    // Offline, nothing opens; only the toast is shown.
                    Toast.makeText(HomeActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Same gate as the category link, but it opens StoryCategoryListActivity with stories as
        // "data". When stories is empty the tap is ignored without a toast.
        catAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stories.size() > 0 ) {
                    if (NetworkUtils.isConnected(HomeActivity.this)) {
                        int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        int myprevtime = timePrefs.getInt("mytime");
                        int mydiff = mytime - myprevtime;
                        if (mydiff >= 10) {
                            FB_Google_Intertitial.showAd(HomeActivity.this);
                            final Timer timer = new Timer();
                            timer.scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {
                                    // The poll has the same three outcomes as the category link's
                                    // poll.
                                    if (FB_Google_Intertitial.adLoaded) {
                                        if (FB_Google_Intertitial.adClosed) {
                                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                            FB_Google_Intertitial.adClosed = false;
                                            FB_Google_Intertitial.adLoaded = false;
                                            timer.cancel();
                                            int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                            timePrefs.putInt("mytime", mytime);
                                            startActivity(new Intent(HomeActivity.this, StoryCategoryListActivity.class).putExtra("data", stories));
                                        } else {
                                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                                        }
                                    } else {
                                        FB_Google_Intertitial.adClosed = false;
                                        FB_Google_Intertitial.adLoaded = false;
                                        timer.cancel();
                                        startActivity(new Intent(HomeActivity.this, StoryCategoryListActivity.class).putExtra("data", stories));
                                    }
                                }
                            }, 0, 3);
                        } else {
                            startActivity(new Intent(HomeActivity.this, StoryCategoryListActivity.class).putExtra("data", stories));
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // An active tun0 interface means a VPN is running; content is not loaded then
        boolean isvpn = false;
        // Logs the registry's isvpn field; it is the local isvpn below that decides whether
        // content loads.
        Log.e("CHeckVpn",""+MediaRegistry.getInstance().isvpn);
        try {
            final ArrayList<String> networkList = new ArrayList<>();
            // Only interfaces that are up are collected, so a tun0 that is down does not count.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp())
                    networkList.add(networkInterface.getName());
            }
            if (networkList.contains("tun0")) {
                try {
                    // A failure to start VpnNetworkActivity is only printed; isvpn is still set,
                    // so content stays unloaded.
                    startActivity(new Intent(HomeActivity.this, VpnNetworkActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isvpn = true;
            } else {
                Log.e("CHeckVpn", "flase");
            }
        } catch (Exception e) {
            // If listing the interfaces throws, isvpn stays false and loading goes ahead.
            Log.d("isvpn1", e.toString());
        }
        // With a VPN found, neither the template fetch nor sign-up runs, and setupLists is never
        // reached, so the strips get no adapters.
        if (!isvpn) {
            fetchVideos(sortOrder);
            signUp();
        }

    }

    /**
     * Signs this install up with the video feed once. UserSignUpResponseHandler stores the issued id
     * and secret in prefs "UserId", which the feed requests carry.
     */
    public void signUp() {
        // Runs only while prefs "UserId" has no "Id"; once one is stored, later launches skip the
        // request and show no dialog.
        if (getSharedPreferences("UserId", MODE_PRIVATE).getString("Id", null) == null) {
            ProgressDialog dialog = new ProgressDialog(this);
            dialog.setMessage("Loading...");
            dialog.show();
            // A fresh random UUID is made each time this runs; no earlier value is read from
            // prefs.
            String deviceId = UUID.randomUUID().toString();
            // The body is the JSON object with "client" and "deviceId", built by string
            // concatenation. The handler receives the dialog and the same deviceId.
            new AsyncHttpClient().post(this, "https://moj-apis.sharechat.com/signUp", new StringEntity("{\"client\":\"android\",\"deviceId\":\"" + deviceId + "\"}", ContentType.APPLICATION_JSON), "application/json", new UserSignUpResponseHandler(this, dialog, deviceId));
        }
    }

    /**
     * Templates are requested only while MediaRegistry holds none. A return visit with a filled
     * registry skips the network and the dialog and builds the strips from the cached lists.
     */
    public void fetchVideos(String order) {
        if (MediaRegistry.getInstance().templates.size() == 0 ) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading");
            progressDialog.show();
            // The response is handled by HomeVideoListCallback, which is given this activity.
            apiService.getVideos(order).enqueue(new HomeVideoListCallback(HomeActivity.this));
        } else {
            setupLists();
        }
    }

    /**
     * Builds all four strips. Categories and templates come from MediaRegistry; the story strips
     * come from assets/story.json, whose top-level "data" array holds one object per
     * StoryCategory.
     */
    public void setupLists() {
        // Both adapters are given the registry lists directly. Their row click listeners cast the
        // listener to the named classes below and start the next screen.
        categoryAdapter = new HomeCategoryAdapter(HomeActivity.this, MediaRegistry.getInstance().categories, null, new HomeCategoryListener(HomeActivity.this));


        videoAdapter = new HomeVideoAdapter(MediaRegistry.getInstance().templates, HomeActivity.this, new VideoItemClickListener(HomeActivity.this));
        categoryRecycler.setAdapter(categoryAdapter);
        videoRecycler.setAdapter(videoAdapter);

        String json = null;
        try {
            InputStream is = getAssets().open("story.json");
            // available() is taken as the file's full size. The file is read with a single read
            // call into a buffer of that size and decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray jArray = obj.getJSONArray("data");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jo_inside = jArray.getJSONObject(i);
                // Each array element is turned back into a string and parsed by Gson, so field
                // mapping follows StoryCategory's Gson rules.
                StoryCategory story = new Gson().fromJson(jo_inside.toString(), StoryCategory.class);
                stories.add(story);
            }
            // An empty "data" array leaves both story strips without adapters and storyAdapter
            // null.
            if (stories.size() > 0) {
                // The anonymous subclass overrides the empty onCategorySelected. It reads the
                // storyAdapter field only when a row is tapped, which is why storyAdapter can be
                // assigned after this adapter is built.
                storyCategoryAdapter = new HomeStoryCategoryAdapter(HomeActivity.this, stories, new HomeCategoryListener(HomeActivity.this) {
                    @Override
                    public void onCategorySelected(String category) {
                        // The first category whose title matches wins. storyItems is cleared and
                        // refilled in place, then handed to storyAdapter. A title with no match
                        // leaves the shown stories unchanged.
                        for (StoryCategory story : stories) {
                            if (story.getName().equals(category)) {
                                MediaRegistry.getInstance().storyItems.clear();
                                MediaRegistry.getInstance().storyItems.addAll(story.getData());
                                storyAdapter.addItems(MediaRegistry.getInstance().storyItems);
                                break;
                            }
                        }
                    }
                });
                // The first category is shown by default: storyItems gets its data before
                // storyAdapter is built on that same list.
                MediaRegistry.getInstance().storyItems.clear();
                MediaRegistry.getInstance().storyItems.addAll(stories.get(0).getData());
                storyCategoryRecycler.setAdapter(storyCategoryAdapter);
                storyAdapter = new StoryAdapter(MediaRegistry.getInstance().storyItems, HomeActivity.this, new StoryListener(HomeActivity.this));
                storyRecycler.setAdapter(storyAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (NetworkUtils.isConnected(HomeActivity.this)) {
                int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                int myprevtime = timePrefs.getInt("mytime");
                int mydiff = mytime - myprevtime;
                if (mydiff >= 10) {
                    FB_Google_Intertitial.showAd(HomeActivity.this);
                    final Timer timer = new Timer();
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            if (FB_Google_Intertitial.adLoaded) {
                                if (FB_Google_Intertitial.adClosed) {
                                    AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                    FB_Google_Intertitial.adClosed = false;
                                    FB_Google_Intertitial.adLoaded = false;
                                    timer.cancel();
                                    int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                    timePrefs.putInt("mytime", mytime);
                                    // After the same stamp and flag reset as the other gates, the
                                    // shared URI and the photoUnderFrame flag are set before
                                    // StoryEditorActivity starts with request code 99.
                                    Myapplication.instance.uri = UCrop.getOutput(data);
                                    VideoFeedLoader.photoUnderFrame = true;
                                    Intent i = new Intent(HomeActivity.this, StoryEditorActivity.class);
                                    i.putExtra("position", selectedPosition);
                                    startActivityForResult(i, 99);
                                } else {
                                    AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                                }
                            } else {
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();
                                Myapplication.instance.uri = UCrop.getOutput(data);
                                VideoFeedLoader.photoUnderFrame = true;
                                Intent i = new Intent(HomeActivity.this, StoryEditorActivity.class);
                                i.putExtra("position", selectedPosition);
                                startActivityForResult(i, 99);
                            }
                        }
                    }, 0, 3);
                } else {
                    // On the path without an ad, the output URI is read from the intent extra
                    // keyed "com.yalantis.ucrop.OutputUri" rather than through UCrop.getOutput.
                    Myapplication.instance.uri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                    VideoFeedLoader.photoUnderFrame = true;
                    Intent i = new Intent(HomeActivity.this, StoryEditorActivity.class);
                    i.putExtra("position", selectedPosition);
                    startActivityForResult(i, 99);
                }

            } else {
                // Offline, the cropped image is not passed on and no editor opens.
                Toast.makeText(HomeActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the five home buttons. The VideoFeedLoader reset runs before the network check, so
     * even an offline tap clears feedItems and sets pageIndex back to 0. Popular and hot set
     * useRetrofit to true before opening ReelVideoListActivity; tiktok and trend open it with
     * useRetrofit left false. Creation opens MyCreationActivity.
     */
    public void onClick(View v) {
        VideoFeedLoader.useRetrofit = false;
        VideoFeedLoader.pageIndex = 0;
        VideoFeedLoader.feedItems.clear();
        VideoFeedLoader.canFetch = true;
        Intent intent;
        if (NetworkUtils.isConnected(HomeActivity.this)) {
            int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int myprevtime = timePrefs.getInt("mytime");
            int mydiff = mytime - myprevtime;
            // The routing switch is repeated in each exit of the gate. An id that matches no case
            // opens nothing, yet on the ad path the ad is still shown and the stamp is stored.
            if (mydiff >= 10) {
                FB_Google_Intertitial.showAd(HomeActivity.this);
                final Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed) {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();
                                int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                timePrefs.putInt("mytime", mytime);
                                switch (v.getId()) {
                                    case R.id.btn_popular_video:
                                        VideoFeedLoader.useRetrofit = true;
                                        startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                                        break;
                                    case R.id.btncreation:
                                        startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
                                        break;
                                    case R.id.btn_hot_video:
                                        VideoFeedLoader.useRetrofit = true;
                                        startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                                        break;
                                    case R.id.btn_tiktokvideo:
                                    case R.id.btn_Trend_video:
                                        startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                                        break;

                                    case R.id.btn_funnyvideo:
                                        // The size check skips shuffling an empty list. Otherwise
                                        // the shared static list is reordered in place before
                                        // FunPlayerActivity starts.
                                        if (VideoFeedLoader.prefetchItems.size() > 0) {
                                            Collections.shuffle(VideoFeedLoader.prefetchItems);
                                        }
                                        startActivity(new Intent(HomeActivity.this, FunPlayerActivity.class));
                                        break;

                                    default:
                                        break;
                                }
                            } else {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                            }
                        } else {
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            timer.cancel();
                            switch (v.getId()) {
                                case R.id.btn_popular_video:
                                    VideoFeedLoader.useRetrofit = true;
                                    startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                                    break;
                                case R.id.btncreation:
                                    startActivity(new Intent(HomeActivity.this, MyCreationActivity.class));
                                    break;
                                case R.id.btn_hot_video:
                                    VideoFeedLoader.useRetrofit = true;
                                    startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                                    break;
                                case R.id.btn_tiktokvideo:
                                case R.id.btn_Trend_video:
                                    startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                                    break;

                                case R.id.btn_funnyvideo:
                                    if (VideoFeedLoader.prefetchItems.size() > 0) {
                                        Collections.shuffle(VideoFeedLoader.prefetchItems);
                                    }
                                    startActivity(new Intent(HomeActivity.this, FunPlayerActivity.class));
                                    break;

                                default:
                                    break;
                            }
                        }
                    }
                }, 0, 3);
            } else {
                // Fewer than 10 seconds since the last ad closed: the tap is routed at once and
                // the stamp is left unchanged.
                switch (v.getId()) {
                    case R.id.btn_popular_video:
                        VideoFeedLoader.useRetrofit = true;
                        intent = new Intent(HomeActivity.this, ReelVideoListActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btncreation:
                        intent = new Intent(HomeActivity.this, MyCreationActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.btn_hot_video:
                        VideoFeedLoader.useRetrofit = true;
                        startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                        break;
                    case R.id.btn_tiktokvideo:
                    case R.id.btn_Trend_video:
                        startActivity(new Intent(HomeActivity.this, ReelVideoListActivity.class));
                        break;

                    case R.id.btn_funnyvideo:
                        if (VideoFeedLoader.prefetchItems.size() > 0) {
                            Collections.shuffle(VideoFeedLoader.prefetchItems);
                        }
                        startActivity(new Intent(HomeActivity.this, FunPlayerActivity.class));
                        break;

                    default:
                        break;
                }
            }
        } else {
            // Offline, the feed state has already been reset above, but nothing opens.
            Toast.makeText(HomeActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Listener of both category strips: the rows cast to it and start the next screen on activity.
     */
    public static class HomeCategoryListener implements HomeCategoryAdapter.HomeCategoryAdapterListener, HomeStoryCategoryAdapter.CategorySelectListener {
        /**
         * The activity that the row handlers act on, held for as long as the listener lives.
         */
        public final HomeActivity activity;

        public HomeCategoryListener(HomeActivity activity) {
            this.activity = activity;
        }

        /**
         * Empty by default, so this class gives the video category strip no action here;
         * setupLists overrides it for the story categories.
         */
        public void onCategorySelected(String category) {
        }
    }

    /**
     * Listener of the template strip: HomeVideoClickListener and HomeVideoDelayTask open the player
     * on activity.
     */
    public static class VideoItemClickListener implements HomeVideoAdapter.HomeClickListener {
        /**
         * The activity that the template rows use to open the player.
         */
        public final HomeActivity activity;

        public VideoItemClickListener(HomeActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Listener of the story strip: StoryClickListener stores the tapped story's image on activity
     * and opens the picker.
     */
    public static class StoryListener implements StoryAdapter.StoryAdapterListener {
        /**
         * The activity whose selectedPosition the story rows set before the picker opens.
         */
        public final HomeActivity activity;

        public StoryListener(HomeActivity activity) {
            this.activity = activity;
        }
    }
}
