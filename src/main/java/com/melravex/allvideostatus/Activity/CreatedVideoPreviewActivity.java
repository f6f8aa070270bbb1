/*
 * Shows a finished video from the file path passed in the intent, loops it in an ExoPlayer view,
 * and wires the save-path, share and navigation buttons through handleClick. The player is built
 * in onStart and released in onStop (and in onNewIntent), so onResume and onPause only toggle
 * playback on the instance made by the latest onStart. Leaving the screen goes through a static
 * interstitial helper: showAd is called, then a Timer polls the helper's shared adLoaded and
 * adClosed flags, resets both, and opens HomeActivity. The "mytime" preference records when a
 * home-button ad last closed and throttles that button.
 */
package com.melravex.allvideostatus.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAdLayout;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.logging.AdLogger;
import app.prefs.PrefsHelper;
import app.listeners.PlayerEventListener;
import app.model.VideoTemplate;
import app.ads.NetworkUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class CreatedVideoPreviewActivity extends AppCompatActivity {

    /**
     * Path of the created video, taken from the "filePath" extra in onCreate or onStart; it is the
     * playback URI, the file handed to FileProvider by every share button, and the text of the
     * save toast.
     */
    public String filePath = "";
    /**
     * Parsed by Gson from the "video_object" JSON extra; within this class it is only checked as a
     * flag by onStart, where null means the extras still have to be read.
     */
    public VideoTemplate videoModel;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    /**
     * Self reference set in onCreate and used as the Context for the save toast.
     */
    public CreatedVideoPreviewActivity activity;
    public ProgressBar progressBar;
    /**
     * Created in onCreate; holds "mytime", the whole seconds since the epoch when a home-button
     * interstitial last closed.
     */
    public PrefsHelper prefsHelper;
    public FrameLayout statusBarLayout;

    /**
     * Dispatches on the clicked view's id; ids not listed match no case and do nothing.
     * packageName is fetched once and appended to the store link in every share text.
     */
    public void handleClick(View view) {
        String packageName = getPackageName();
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                return;
            case R.id.ib_back_home:
                if (NetworkUtils.isConnected(CreatedVideoPreviewActivity.this)) {
                    // Both values are whole seconds since the epoch. With mytime 1000, a tap at
                    // 1005 gives 5 and goes straight home, while a tap at 1012 gives 12 and shows
                    // the ad.
                    int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    int myTime = prefsHelper.getInt("mytime");
                    // Show an interstitial at most once every 10 seconds
                    if (now - myTime>=10) {
                        FB_Google_Intertitial.showAd(CreatedVideoPreviewActivity.this);
                        // run() executes on the Timer's own background thread, starting with no
                        // delay and repeating every 3 ms. It keeps polling only while adLoaded is
                        // true and adClosed is false. If adLoaded is false on any tick,
                        // including the very first, it navigates on at once.
                        Timer timer = new Timer();
                        // Poll the ad state until it has been shown or failed to load
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                if (FB_Google_Intertitial.adLoaded) {
                                    if (FB_Google_Intertitial.adClosed) {
                                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                        FB_Google_Intertitial.adClosed = false;
                                        FB_Google_Intertitial.adLoaded = false;
                                        timer.cancel();
                                        // The throttle clock restarts only here, after a loaded ad
                                        // has closed; when no ad loaded, mytime is left as it was,
                                        // so the next tap tries the ad again.
                                        prefsHelper.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                                        Intent i = new Intent(CreatedVideoPreviewActivity.this, HomeActivity.class);
                                        // If HomeActivity is already in the task, CLEAR_TOP
                                        // removes the activities above it.
                                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(i);
                                        finish();
                                    } else {
                                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                                    }
                                } else {
                                    // Reached when no ad is loaded. Clearing both shared flags
                                    // keeps a later poll, on this screen or on ExitAppActivity,
                                    // from acting on stale state.
                                    FB_Google_Intertitial.adClosed = false;
                                    FB_Google_Intertitial.adLoaded = false;
                                    timer.cancel();
                                    Intent i = new Intent(CreatedVideoPreviewActivity.this, HomeActivity.class);
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                }
                            }
                        }, 0, 3);
                    } else {
                        // Inside the 10-second window the ad is skipped and the home screen opens
                        // at once, with the same flags used after an ad.
                        Intent i = new Intent(CreatedVideoPreviewActivity.this, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    }

                } else {
                    // Offline, the home button only shows this toast; no ad is requested and no
                    // navigation happens.
                    Toast.makeText(CreatedVideoPreviewActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.iv_download:
                // The video is already on disk at filePath; this button only reports where it is.
                Toast.makeText(activity, "Video save at: " + filePath, Toast.LENGTH_SHORT).show();
                return;
            case R.id.iv_fb:
                Intent shareIntentfb = new Intent(Intent.ACTION_SEND);
                shareIntentfb.setType("video/*");
                // FileProvider turns the file into a content URI under the authority of this
                // package's name plus ".provider", and FLAG_GRANT_READ_URI_PERMISSION below lets
                // the receiving app read it.
                shareIntentfb.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CreatedVideoPreviewActivity.this, getPackageName() + ".provider", new File(filePath).getAbsoluteFile()));
                shareIntentfb.putExtra(Intent.EXTRA_TITLE, "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + packageName);
                // setPackage restricts delivery to that one app. isAppInstalled is checked first,
                // so a missing app is reported by toast before any chooser is started.
                shareIntentfb.setPackage("com.facebook.katana");
                shareIntentfb.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (isAppInstalled("com.facebook.katana")) {
                    try {
                        startActivity(Intent.createChooser(shareIntentfb, "Share images..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Please Install Facebook", Toast.LENGTH_LONG).show();

                }

                return;
            case R.id.iv_insta:
                Intent shareIntentin = new Intent(Intent.ACTION_SEND);
                shareIntentin.setType("video/*");
                shareIntentin.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CreatedVideoPreviewActivity.this, getPackageName() + ".provider", new File(filePath).getAbsoluteFile()));
                shareIntentin.putExtra(Intent.EXTRA_TITLE, "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + packageName);
                // Same single-app share pattern as above, aimed at a different package.
                shareIntentin.setPackage("com.instagram.android");
                shareIntentin.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                if (isAppInstalled("com.instagram.android")) {
                    try {
                        startActivity(Intent.createChooser(shareIntentin, "Share images..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Please Install Instagram", Toast.LENGTH_LONG).show();

                }

                return;
            case R.id.iv_share:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/*");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CreatedVideoPreviewActivity.this, getPackageName() + ".provider", new File(filePath).getAbsoluteFile()));
                    share.putExtra(Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + packageName);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(share, "Share Your Image!"));
                } catch (Exception e) {
                    Toast.makeText(this, "Unable to share the video", Toast.LENGTH_SHORT).show();
                }

                return;
            case R.id.iv_wa:

                // Same single-app pattern again, with the store link carried in EXTRA_TEXT.
                Intent shareIntentlso = new Intent(Intent.ACTION_SEND);
                shareIntentlso.setType("video/*");
                shareIntentlso.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CreatedVideoPreviewActivity.this, getPackageName() + ".provider", new File(filePath).getAbsoluteFile()));
                shareIntentlso.putExtra(Intent.EXTRA_TEXT, "I’ve use this Application. Download on Google Play..\n\nhttps://play.google.com/store/apps/details?id=" + packageName);
                shareIntentlso.setPackage("com.whatsapp");
                shareIntentlso.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                if (isAppInstalled("com.whatsapp")) {
                    try {
                        startActivity(Intent.createChooser(shareIntentlso, "Share images..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "Please Install WhatsApp", Toast.LENGTH_LONG).show();

                }

                return;
        }
    }

    /**
     * Asks the PackageManager for the package's info. NameNotFoundException is the only outcome
     * mapped to false; any successful lookup counts as installed.
     */
    public final boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        FB_Google_Intertitial.showAd(CreatedVideoPreviewActivity.this);
        Timer timer = new Timer();
        // Poll the ad state until it has been shown or failed to load
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (FB_Google_Intertitial.adLoaded) {
                    if (FB_Google_Intertitial.adClosed) {
                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adLoaded = false;
                        timer.cancel();
                        Intent i = new Intent(CreatedVideoPreviewActivity.this, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                    } else {
                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                    }
                } else {
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adLoaded = false;
                    timer.cancel();
                    Intent i = new Intent(CreatedVideoPreviewActivity.this, HomeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }
        }, 0, 3);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Native banner ads are requested only when online. The extras are read only if any are
        // present; otherwise videoModel stays null and onStart reads them again.
        setContentView(R.layout.activity_video_preview);
        activity = CreatedVideoPreviewActivity.this;
        prefsHelper = new PrefsHelper(this);
        if (NetworkUtils.isConnected(CreatedVideoPreviewActivity.this)) {
            FrameLayout frameLayout = findViewById(R.id.google_native_banner);
            NativeAdLayout fbnativeAdLayout = findViewById(R.id.fb_native_banner);
            FB_Google_Native_Banner.showNativeBanner(this, frameLayout, fbnativeAdLayout);
        }

        playerView = findViewById(R.id.exo_player_video_detail);
        progressBar = findViewById(R.id.progressBar_exoplayer);
        statusBarLayout = findViewById(R.id.status_bar);

        if (getIntent().getExtras() != null) {
            // A missing "video_object" extra reaches Gson as null, which yields a null model
            // rather than an exception.
            videoModel = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoTemplate.class);
            filePath = getIntent().getStringExtra("filePath");

        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        // Releases the current player; a new one is made only by the next onStart.
        super.onNewIntent(intent);
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the prepared media and position; the player itself is released only in
        // onStop.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on player already existing, which holds because onStart always runs before
        // onResume.
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Covers the case where onCreate found no extras: videoModel is still null, so both values
        // are read again, and with no extras at all they come back null.
        if (videoModel == null) {
            videoModel = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoTemplate.class);
            filePath = getIntent().getStringExtra("filePath");
        }
        // Each onStart builds a fresh track selector and player, because onStop released the
        // previous one.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
        player = VideoPlayerActivity.PlayerFactory.createPlayer(this, new DefaultRenderersFactory(this), trackSelector);
        playerView.setPlayer(player);
        // Uri.parse(filePath) feeds the local file path to an extractor-based source; the user
        // agent matters only for network reads, and the two nulls are the optional event handler
        // and listener.
        player.prepare(new ExtractorMediaSource(Uri.parse(filePath), new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")), new DefaultExtractorsFactory(), null, null));
        player.setPlayWhenReady(true);
        // 2 = repeat all
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.hideController();
        PlayerEventListener listener = new PlayerEventListener(this);
        player.addListener(listener);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing here pairs with creation in onStart, so each start/stop cycle owns exactly one
        // player.
        player.release();
    }
}
