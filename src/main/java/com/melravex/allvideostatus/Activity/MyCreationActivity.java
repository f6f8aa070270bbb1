/*
 * Shows the videos saved in the app's "Created" folder on external storage as a horizontal list,
 * or a start-creating prompt when none are found, and gates the move to VideoListActivity behind
 * an interstitial ad. onResume rebuilds the list on each visit from getCreatedPath, sorted with
 * FileDateComparator, and reads each .mp4 or .3gp file's height and width through
 * MediaMetadataRetriever. The start button compares the current epoch second with the "mytime"
 * preference. When 10 or more seconds have passed, it shows the ad and polls the static adLoaded
 * and adClosed flags on a Timer until the ad closes or turns out not to be loaded, then opens the
 * list and finishes. The static instance field is set in onCreate and cleared in onDestroy.
 */
package com.melravex.allvideostatus.Activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.adapter.MyVideoAdapter;
import app.ads.FileDateComparator;
import app.ads.NetworkUtils;
import app.model.TitledText;
import app.prefs.PrefsHelper;
import app.logging.AdLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Passed twice to MyVideoAdapter when the list is rebuilt in onResume.
 */
public class MyCreationActivity extends AppCompatActivity implements MyVideoAdapter.MyVideoListener {
    public RecyclerView videoList;
    /**
     * Emptied and refilled on every onResume, and a fresh adapter then wraps it.
     */
    public ArrayList<TitledText> videoFiles = new ArrayList<>();
    public MyVideoAdapter adapter;
    public TextView startCreatingText;
    public LinearLayout startCreatingLayout;
    public ProgressBar progressBar;
    /**
     * Reassigned for each video file and released after each directory entry.
     */
    public MediaMetadataRetriever retriever;
    /**
     * Set in onCreate to the newest instance and cleared when that instance is destroyed.
     */
    public static MyCreationActivity instance;
    public FrameLayout adContainer;
    public SwipeRefreshLayout swipeRefresh;
    public ImageView backButton;
    public FrameLayout statusBar;
    /**
     * Holds "mytime", the epoch second at which the last interstitial was closed.
     */
    public PrefsHelper prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);
        instance = this;


        prefs = new PrefsHelper(this);


        // The native banner is only requested while a network connection is present.
        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this,
                    findViewById(R.id.google_native_banner),
                    findViewById(R.id.fb_native_banner));
        }

        startCreatingText = findViewById(R.id.btn_start_creating);
        startCreatingLayout = findViewById(R.id.layout_start_creating);
        swipeRefresh = findViewById(R.id.swipe_video_list);
        videoList = findViewById(R.id.rv_video_list);
        progressBar = findViewById(R.id.progress_video_list);
        adContainer = findViewById(R.id.flAd);
        backButton = findViewById(R.id.ib_back);
        statusBar = findViewById(R.id.status_bar);

        // Pull-to-refresh stays off because the list is reloaded in onResume instead.
        swipeRefresh.setEnabled(false);

        backButton.setOnClickListener(v -> onBackPressed());

        startCreatingText.setOnClickListener(view -> {

            if (!NetworkUtils.isConnected(MyCreationActivity.this)) {
                Toast.makeText(MyCreationActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            } else {
                // An interstitial is shown at most once every 10 seconds
                int secondsSinceAd = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - prefs.getInt("mytime");
                if (secondsSinceAd >= 10) {
                    FB_Google_Intertitial.showAd(MyCreationActivity.this);

                    // Poll the interstitial state and open the video list once it is done
                    Timer timer = new Timer();
                    // The first check runs at once and then every 3 milliseconds, on the Timer's
                    // own background thread.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            // If no ad is loaded at check time, the screen moves on without
                            // updating mytime, so the next tap tries an ad again.
                            if (FB_Google_Intertitial.adLoaded) {
                                if (FB_Google_Intertitial.adClosed) {

                                    AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");

                                    // Both flags are reset so the next ad starts clean, and
                                    // cancelling the timer makes the list open only once.
                                    FB_Google_Intertitial.adClosed = false;
                                    FB_Google_Intertitial.adLoaded = false;
                                    timer.cancel();
                                    // Stores the close time so the 10-second window is counted
                                    // from now.
                                    prefs.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

                                    startActivity(new Intent(MyCreationActivity.this, VideoListActivity.class));
                                    // Finishing removes this screen, so Back from the video list
                                    // does not return here.
                                    finish();
                                } else {
                                    // The ad is loaded but still open, so polling continues on the
                                    // next tick.
                                    AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");

                                }
                            } else {
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();

                                startActivity(new Intent(MyCreationActivity.this, VideoListActivity.class));
                                finish();
                            }

                        }
                    }, 0, 3);


                } else {
                    // An ad ran less than 10 seconds ago, so it is skipped.
                    startActivity(new Intent(MyCreationActivity.this, VideoListActivity.class));
                    finish();
                }


            }
        });
    }

    /**
     * Builds <external storage>/<app_name>/Created/, creating each level with mkdir if missing,
     * and returns it with a trailing separator. The mkdir results are not checked.
     */
    public final String getCreatedPath() {
        File dir1 = new File(Environment.getExternalStorageDirectory().toString()
                + File.separator + getString(R.string.app_name));
        if (!dir1.exists()) {
            dir1.mkdir();
        }
        File dir = new File(dir1, "Created");
        if (!dir.exists()) {
            dir.mkdir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before rescanning so that returning to the screen does not add duplicate
        // entries.
        videoFiles.clear();


        File myDirectory = new File(getCreatedPath());
        if (!myDirectory.exists()) myDirectory.mkdirs();
        File[] files = myDirectory.listFiles();
        // listFiles gives null when the path is not a readable directory, so sorting and the loop
        // both guard against null.
        if (files != null) Arrays.sort(files, FileDateComparator.instance);

        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null && file.getAbsolutePath() != null && !file.getAbsolutePath().isEmpty()) {
                    try {
                        // The extension match is case-sensitive, so a file named "a.MP4" is
                        // skipped.
                        if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp")) {
                            retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(file.getAbsolutePath());
                            // Height is passed before width. If either metadata value is missing
                            // or not numeric, Integer.valueOf throws, the catch below swallows it
                            // and the file is left out.
                            videoFiles.add(new TitledText(file.getName(), file.getAbsolutePath(), Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)), Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))));
                        }
                    } catch (Exception e) {
                    }
                }
                // Release runs after every entry, and any exception it throws is ignored.
                if (retriever != null) try { retriever.release(); } catch (Exception e) { }

            }

        }
        videoFiles = videoFiles;
        // A non-empty list shows the horizontal RecyclerView, and an empty one shows the
        // start-creating layout. The progress bar is hidden in both cases.
        if (videoFiles.size() > 0) {
            videoList.setVisibility(View.VISIBLE);
            videoList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // A new adapter is built on every resume rather than notifying the old one.
            adapter = new MyVideoAdapter(videoFiles, this, this);
            videoList.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            startCreatingLayout.setVisibility(View.GONE);
        } else {
            videoList.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            startCreatingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer instance created
        // first is not wiped by an older one's destroy.
        if (instance == this) instance = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
