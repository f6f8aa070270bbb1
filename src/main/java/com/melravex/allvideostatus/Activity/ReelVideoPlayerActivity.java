/*
 * Shows a vertically paged feed of videos, one per page, with like, share, download and ad-gated
 * navigation. onCreate picks the list, choosing feed items or saved items by the "islikevideo"
 * extra. It then wires a ViewPagerLayoutManager and VideoPagerAdapter and hands page changes to a
 * ReelPagerListener. playCurrentPage starts the first child's video and attaches per-page click
 * listeners, while DownloadVideoTask writes a file, sets the shared videoFile field, and then
 * saves or shares it. Ad gating polls static flags in FB_Google_Intertitial from a Timer and keeps
 * a "mytime" seconds stamp in PrefsHelper.
 */
package com.melravex.allvideostatus.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;
import com.melravex.allvideostatus.view.viewpager.ViewPagerLayoutManager;

import app.logging.AdLogger;
import app.ads.NetworkUtils;
import app.ads.VideoFeedLoader;
import app.listeners.DownloadClickListener;
import app.listeners.PlayClickListener;
import app.listeners.ReelTemplatesTabListener;
import app.listeners.ReelDataLoadListener;
import app.listeners.ReelFacebookShareListener;
import app.listeners.ReelInstagramShareListener;
import app.listeners.ReelLikeToggleListener;
import app.listeners.ReelPagerListener;
import app.listeners.ReelTemplatesIconListener;
import app.listeners.ReelScanListener;
import app.listeners.ReelShuffleButtonListener;
import app.listeners.ReelShuffleListener;
import app.listeners.ShareClickListener;
import app.listeners.VideoInfoListener;
import app.listeners.VideoPreparedListener;
import app.listeners.WhatsappClickListener;
import app.model.MediaInfo;
import app.prefs.PrefsHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * The fields are public and every listener below is built with this activity, so the state held
 * here can be reached from those listener objects.
 */
public class ReelVideoPlayerActivity extends AppCompatActivity {


    public RecyclerView recyclerView;
    public ViewPagerLayoutManager layoutManager;
    public VideoPagerAdapter pagerAdapter;
    public ImageView shareButton, downloadButton, whatsappButton, likeButton,facebookButton,instagramButton;
    public RelativeLayout progressLayout;
    public File videoFile;
    public Activity activity;

    /**
     * pageCount counts calls to playCurrentPage and goes back to 0 on the seventh call.
     */
    public int pageCount = 0, selectedIndex = 0;
    public LinearLayout trendLayout;
    public LinearLayout popularLayout;

    public VideoView videoView;

    public PrefsHelper timeStore;

    /**
     * Kept so the adapter can still test for the "islikevideo" extra when it binds pages long
     * after onCreate.
     */
    public Intent launchIntent;
    /**
     * Opens VideoListActivity and finishes this screen, but only when a network is connected. If
     * at least 10 seconds have passed since the stored "mytime" value, an interstitial is
     * requested first and the switch waits for it. For example, stored 1000 and now 1012 gives 12,
     * which takes the ad path, while now 1005 gives 5 and opens the list at once.
     */
    public void openVideoList() {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        } else {
            // Epoch seconds cast to int, in the same form that is written back to "mytime" after
            // an ad closes.
            int currentSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int storedSeconds = timeStore.getInt("mytime");
            if (currentSeconds - storedSeconds >= 10) {
                FB_Google_Intertitial.showAd(this);
                // polls the interstitial state until it can move on
                final Timer listenTimer = new Timer();
                // No delay and a 3 ms period, so the flags are checked almost at once and then
                // very often. The task runs on the Timer's own thread, not the UI thread, and it
                // calls startActivity and finish from there.
                listenTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // When adLoaded is set but adClosed is not, this tick only logs and the
                        // timer keeps polling.
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed) {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                listenTimer.cancel();
                                // Only an ad that loaded and then closed refreshes "mytime", so
                                // the 10 second window restarts only after an ad was actually
                                // seen.
                                timeStore.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                                ReelVideoPlayerActivity.this.startActivity(new Intent(ReelVideoPlayerActivity.this, VideoListActivity.class));
                                finish();
                            } else {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                            }
                        } else {
                            // If the ad has not reported loaded by this tick, the flags are reset
                            // and the list opens without updating "mytime".
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            listenTimer.cancel();
                            ReelVideoPlayerActivity.this.startActivity(new Intent(ReelVideoPlayerActivity.this, VideoListActivity.class));
                            finish();
                        }
                    }
                }, 0, 3);
            } else {
                startActivity(new Intent(this, VideoListActivity.class));
                finish();
            }
        }
    }

    /**
     * Plays whatever view is child 0 of the RecyclerView and points the shared videoView field at
     * it. Both pageCount branches call start, so the counter changes nothing but itself; after
     * seven calls it reads 0 again.
     */
    public void playCurrentPage() {
        pageCount++;

        View itemView = recyclerView.getChildAt(0);

        videoView = itemView.findViewById(R.id.video_view);
        ImageView imgPlay = itemView.findViewById(R.id.img_play);
        ImageView imgThumb = itemView.findViewById(R.id.img_thumb);
        // A one-element holder handed to VideoInfoListener; it starts with a null slot.
        MediaPlayer[] mp = new MediaPlayer[1];


        if (pageCount == 7) {
            pageCount = 0;
            videoView.start();
        } else {
            videoView.start();
        }
        videoView.setOnPreparedListener(new VideoPreparedListener(ReelVideoPlayerActivity.this));
        videoView.setOnInfoListener(new VideoInfoListener(this, mp, imgThumb));
        imgPlay.setOnClickListener(new PlayClickListener(this, videoView, imgPlay));
        // setOnClickListener replaces the previous listener, so each call swaps in fresh listener
        // objects for the shared bottom buttons.
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        whatsappButton.setOnClickListener(new WhatsappClickListener(this));
        facebookButton.setOnClickListener(new ReelFacebookShareListener(this));
        instagramButton.setOnClickListener(new ReelInstagramShareListener(this));
    }

    /**
     * The dialog is shown before the task starts and dismissed in onPostExecute. shareTo travels
     * as a string: "0" saves and shows the path, and "1" shares. Any other value only saves and
     * scans, with no message.
     */
    public void downloadVideo(String videoUrl, int shareTo, String packageName, String appName) {
        VideoFeedLoader.getInstance().showProgressDialog(this);
        // The constructor body is empty, so the null argument is never stored.
        DownloadVideoTask downloadTask = new DownloadVideoTask(null);
        downloadTask.execute(videoUrl, "" + shareTo, packageName, appName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);

        this.activity = this;
        timeStore = new PrefsHelper(this);

        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this, this.findViewById(R.id.google_native_banner), this.findViewById(R.id.fb_native_banner));
        }

        LinearLayout llLikevideo = findViewById(R.id.btn_likevideo);
        LinearLayout llbottom = findViewById(R.id.Llbottom);
        likeButton = findViewById(R.id.img_like);
        trendLayout = findViewById(R.id.trend);
        popularLayout = findViewById(R.id.popular);
        launchIntent = getIntent();
        // Plain assignment, so videoList refers to the same static list object and later additions
        // to it show up in the adapter. Saved-items mode also hides the like entry, the like
        // button and the bottom bar.
        if (!launchIntent.hasExtra("islikevideo")) {
            videoList = VideoFeedLoader.feedItems;
        } else {
            videoList = VideoFeedLoader.savedItems;
            llLikevideo.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            llbottom.setVisibility(View.GONE);
        }
        // Reopens this activity in saved-items mode using the same network check and 10 second ad
        // gate as openVideoList, except that this screen is not finished afterwards. An empty
        // saved list only shows a toast.
        llLikevideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (VideoFeedLoader.savedItems.size() > 0) {

                    if (!NetworkUtils.isConnected(ReelVideoPlayerActivity.this)) {
                        Toast.makeText(ReelVideoPlayerActivity.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                    } else {
                        int currentSeconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                        int storedSeconds = timeStore.getInt("mytime");
                        if (currentSeconds - storedSeconds >= 10) {
                            FB_Google_Intertitial.showAd(ReelVideoPlayerActivity.this);
                            final Timer listenTimer = new Timer();
                            listenTimer.scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {
                                    if (FB_Google_Intertitial.adLoaded) {
                                        if (FB_Google_Intertitial.adClosed) {
                                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                            FB_Google_Intertitial.adClosed = false;
                                            FB_Google_Intertitial.adLoaded = false;
                                            listenTimer.cancel();
                                            timeStore.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                                            ReelVideoPlayerActivity.this.startActivity(new Intent(ReelVideoPlayerActivity.this, ReelVideoPlayerActivity.class).putExtra("islikevideo", ""));
                                        } else {
                                            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                                        }
                                    } else {
                                        FB_Google_Intertitial.adClosed = false;
                                        FB_Google_Intertitial.adLoaded = false;
                                        listenTimer.cancel();
                                        ReelVideoPlayerActivity.this.startActivity(new Intent(ReelVideoPlayerActivity.this, ReelVideoPlayerActivity.class).putExtra("islikevideo", ""));
                                    }
                                }
                            }, 0, 3);
                        } else {
                            startActivity(new Intent(ReelVideoPlayerActivity.this, ReelVideoPlayerActivity.class).putExtra("islikevideo", ""));

                        }
                    }

                } else {
                    Toast.makeText(ReelVideoPlayerActivity.this, "No Videos found", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The permission request is issued here, but its result is not handled in this class.
        VideoFeedLoader.requestPermissions(activity);

        recyclerView = findViewById(R.id.recycler);

        layoutManager = new ViewPagerLayoutManager(ReelVideoPlayerActivity.this, RecyclerView.VERTICAL);
        pagerAdapter = new VideoPagerAdapter();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pagerAdapter);
        progressLayout = findViewById(R.id.progress);
        shareButton = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);
        whatsappButton = findViewById(R.id.img_Whatsapp);
        facebookButton = findViewById(R.id.img_Facebook);
        instagramButton = findViewById(R.id.img_Instagram);


        likeButton.setOnClickListener(new ReelLikeToggleListener(ReelVideoPlayerActivity.this));
        trendLayout.setOnClickListener(new ReelShuffleListener(ReelVideoPlayerActivity.this));
        popularLayout.setOnClickListener(new ReelShuffleButtonListener(ReelVideoPlayerActivity.this));
        findViewById(R.id.Tvtexttheme).setOnClickListener(new ReelTemplatesTabListener(this));
        findViewById(R.id.theme).setOnClickListener(new ReelTemplatesIconListener(ReelVideoPlayerActivity.this));
        // Page change events from the layout manager go to a ReelPagerListener built with this
        // activity.
        layoutManager.pagerListener = (new ReelPagerListener(ReelVideoPlayerActivity.this));


        // The start page comes from the "position" extra and defaults to 0. Any exception is
        // printed and the list stays at its default position.
        try {
            recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs videoFile to be non-null, which onPostExecute checks before it gets here. The content
     * URI uses the authority formed by the package name plus ".provider". getPackageInfo throwing
     * NameNotFoundException is how a missing app is detected, and that case shows an install toast
     * instead of a chooser. setPackage limits the chooser to that single app.
     */
    public void shareToApp(String packageName, String appName) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        Uri videoUri = FileProvider.getUriForFile(ReelVideoPlayerActivity.this.activity, getPackageName() + ".provider", new File(videoFile.getAbsolutePath()));
        shareIntent.putExtra(Intent.EXTRA_TEXT, AdLogger.newBuilder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        shareIntent.setType("video/mp4");
        boolean isAppInstalled;
        try {
            PackageManager pm = this.activity.getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }
        if (isAppInstalled) {
            shareIntent.setPackage(packageName);
            startActivity(Intent.createChooser(shareIntent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes four strings in this order: URL, share mode, package name and app name. The last three
     * are kept in fields so onPostExecute can use them. doInBackground always returns null;
     * success or failure is signalled only through videoFile.
     */
    public class DownloadVideoTask extends AsyncTask<String, String, String> {
        public String shareMode;
        public String appName;
        public String packageName;

        public DownloadVideoTask(ReelDataLoadListener listener) {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            int count;
            BufferedInputStream input = null;
            FileOutputStream output = null;
            try {
                URL url = new URL(strings[0]);
                shareMode = strings[1];
                packageName = strings[2];
                appName = strings[3];
                // This connection is used only to read the content length, which is -1 when the
                // server does not send it. The bytes themselves come from a second stream opened
                // with openStream.
                URLConnection connection = url.openConnection();
                connection.connect();
                int lengthOfFile = connection.getContentLength();
                // The file is named by local time to the second, in
                // year-month-day_hour-minute-second form, with ".mp4" appended below.
                String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                input = new BufferedInputStream(url.openStream());
                // Folder named after the app_name string under the external storage root. The
                // result of mkdirs is ignored; if the folder cannot be made, FileOutputStream
                // throws and the catch clears videoFile.
                File baseDir = new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + File.separator);
                baseDir.mkdirs();
                // videoFile is set on the background thread before any bytes arrive. Any failure
                // clears it below.
                videoFile = new File(baseDir, fileName + ".mp4");
                output = new FileOutputStream(videoFile);
                // Reads in 1 KB chunks, and each chunk can publish one progress update.
                byte data[] = new byte[1024];
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // total is a long, so total*100 cannot overflow int on large files. For
                    // example, 512 of 2048 bytes gives 25. An unknown length (-1) shows no percent.
                    if (lengthOfFile > 0) publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    output.write(data, 0, count);
                }

                // On success both streams are closed here. On failure the catch closes whichever
                // of them were opened.
                output.flush();
                output.close();
                input.close();


            } catch (Exception e) {
                // A failed download leaves no file to scan or share.
                videoFile = null;
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // Runs on the UI thread. The progress string always holds the digits of an int built
            // in doInBackground, so parseInt accepts it, and the value is written back to the
            // loader's download text with a percent sign.
            VideoFeedLoader.getInstance().downloadText.setText(String.valueOf(Integer.parseInt(progress[0])) + " " + "%");
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            VideoFeedLoader.getInstance().dismissDialog();
            if (videoFile == null) {
                Toast.makeText(ReelVideoPlayerActivity.this.activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Registers the new file with the media store. ReelScanListener is given this
                // task.
                MediaScannerConnection.scanFile(ReelVideoPlayerActivity.this.activity, new String[]{videoFile.getAbsolutePath()}, null, new ReelScanListener(this));
                // Mode "0" only reports the saved path in a toast.
                if (shareMode.equals("0")) {
                    Toast.makeText(ReelVideoPlayerActivity.this.activity, "Image save at:" + videoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else {
                    if (shareMode.equals("1")) {
                        // With an empty package name the generic system chooser is used. Otherwise
                        // the share goes through shareToApp, which first checks that the named app
                        // is installed.
                        if (packageName.equals("")) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("video/mp4");
                            Uri videoUri = FileProvider.getUriForFile(ReelVideoPlayerActivity.this.activity, getPackageName() + ".provider", new File(videoFile.getAbsolutePath()));
                            intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                            intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                            startActivity(Intent.createChooser(intent, "Share Video"));
                        } else {
                            shareToApp(packageName, appName);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();


            }


        }

    }

    /**
     * Starts empty and is replaced in onCreate by one of the loader's static lists.
     */
    public ArrayList<MediaInfo> videoList = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the current video when the activity leaves the foreground.
        super.onPause();
        try {
            // videoView is the view last set by a new holder or playCurrentPage and is null until
            // one exists. The catch covers both cases.
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            progressLayout.setVisibility(View.VISIBLE);
            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per entry of videoList, so its size is the page count.
     */
    public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.VideoViewHolder> {

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbView;

            public VideoViewHolder(View v) {
                super(v);
                thumbView = v.findViewById(R.id.img_thumb);
                // Each new holder overwrites the activity's videoView field, as playCurrentPage
                // does with the page in view.
                videoView = v.findViewById(R.id.video_view);
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because the RecyclerView attaches the page view itself.
            return new VideoViewHolder(inflater.inflate(R.layout.item_view_pager, parent, false));
        }

        @Override
        public void onBindViewHolder(final VideoViewHolder holder, int position) {
            // Binding loads the thumbnail from the item's url and sets the video's source from its
            // path. Playback is not started here. The activity's videoView field is left
            // unchanged, unlike in the holder constructor.
            Glide.with(activity).load(videoList.get(position).url).into(holder.thumbView);
            ((VideoView) holder.itemView.findViewById(R.id.video_view)).setVideoURI(Uri.parse(videoList.get(position).path));

            // reaching the last page of the feed loads the next batch
            try {
                // Only feed mode loads more pages; the saved list is fixed in size.
                if (!launchIntent.hasExtra("islikevideo")) {
                    // With 20 items, binding position 19 starts the next load. Binding that last
                    // page again before the list grows starts another one.
                    if (position == getItemCount() - 1) {
                        try {
                            // The loader's static listener is cleared before a new
                            // ReelDataLoadListener for this activity is passed to loadFeed.
                            // Encoding and JSON errors are only printed.
                            VideoFeedLoader.listener = null;
                            VideoFeedLoader.loadFeed(new ReelDataLoadListener(ReelVideoPlayerActivity.this), ReelVideoPlayerActivity.this);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }
    }

}
