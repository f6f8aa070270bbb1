/*
 * Full-screen video player that pages vertically through a list of videos and can download the
 * current one to save or share it. onCreate picks the list: the liked videos when the intent
 * carries "islikevideo", otherwise the loader's prefetched list. It then fills a RecyclerView with
 * one page per video through VideoPagerAdapter. bindControls attaches playback and action
 * listeners to the first attached page. startDownload shows the loader's progress dialog and runs
 * DownloadVideoTask, which writes the file into downloadedFile and then reports the saved path or
 * shares it, through the system chooser or shareToApp. showAdThenOpenList leaves for the video
 * list, first waiting on an interstitial unless one closed less than 10 seconds earlier.
 */
package com.melravex.allvideostatus.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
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
import com.google.gson.Gson;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;
import com.melravex.allvideostatus.view.viewpager.ViewPagerLayoutManager;

import app.ads.FeedListType;
import app.ads.NetworkUtils;
import app.ads.VideoFeedLoader;
import app.listeners.DownloadClickListener;
import app.listeners.FacebookClickListener;
import app.listeners.FunLikeToggleListener;
import app.listeners.FunPagerListener;
import app.listeners.FunTemplatesTabListener;
import app.listeners.FunTemplatesIconListener;
import app.listeners.FunScanListener;
import app.listeners.FunPopularShuffleListener;
import app.listeners.FunShuffleListener;
import app.listeners.InstagramClickListener;
import app.listeners.PlayClickListener;
import app.listeners.ShareClickListener;
import app.listeners.VideoInfoListener;
import app.listeners.VideoPreparedListener;
import app.listeners.WhatsappClickListener;
import app.model.MediaInfo;
import app.prefs.PrefsHelper;
import app.logging.AdLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class FunPlayerActivity extends AppCompatActivity {
    /**
     * Looked up once in onCreate; bindControls sets their click listeners again each time it runs.
     */
    public ImageView shareButton, downloadButton, whatsappButton, facebookButton, instagramButton, likeButton;
    /**
     * Set by DownloadVideoTask before writing starts and reset to null if the download throws;
     * onPostExecute and shareToApp read it, so it refers to the latest download.
     */
    public File downloadedFile;
    /**
     * Reassigned by every VideoViewHolder constructor and by bindControls, so it holds whichever
     * player was assigned last; onPause and onResume act on that one.
     */
    public VideoView videoView;

    public ViewPagerLayoutManager viewPagerLayoutManager;
    public VideoPagerAdapter adapter;
    public RecyclerView recyclerView;
    public int selectedIndex = 0;
    public RelativeLayout progressLayout;
    public LinearLayout trendLayout;
    public LinearLayout popularLayout;

    public Activity activity;
    public PrefsHelper preferences;
    /**
     * onCreate assigns one of the loader's lists by reference rather than copying it, so the
     * adapter reads the same list object the loader holds.
     */
    public ArrayList<MediaInfo> videoList = new ArrayList<>();

    public FunPlayerActivity() {
    }

    /**
     * Takes four strings in this order: URL, action type ("0" reports the saved path, "1" shares),
     * target package (empty means the system chooser) and app name for the not-installed message.
     */
    public class DownloadVideoTask extends AsyncTask<String, String, String> {

        public String actionType;
        public String appName;
        public String packageName;

        public DownloadVideoTask() {
        }

        /**
         * Opens a connection only to read the content length, then streams the data through a
         * second stream from url.openStream(). It writes into a new file named by the current time
         * in yyyyMMdd_HHmmss form with an .mp4 suffix.
         */
        public String doInBackground(String... params) {
            BufferedInputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                URL url = new URL(params[0]);
                this.actionType = params[1];
                this.packageName = params[2];
                this.appName = params[3];
                URLConnection openConnection = url.openConnection();
                openConnection.connect();
                int contentLength = openConnection.getContentLength();
                String format = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                inputStream = new BufferedInputStream(url.openStream());
                // mkdirs creates the whole folder chain under the external storage root and does
                // nothing when the folder already exists.
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Funny video" + File.separator);
                file.mkdirs();
                // Assigned before any bytes are written, so a partly written file stays reachable
                // through the field until a failure resets it.
                FunPlayerActivity.this.downloadedFile = new File(file, format + ".mp4");
                fileOutputStream = new FileOutputStream(FunPlayerActivity.this.downloadedFile);
                byte[] buffer = new byte[1024];
                long total = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    // Multiplying in long before dividing keeps small chunks from rounding to
                    // zero. For example, 1024 of 4096 bytes gives 100*1024/4096 = 25. An unknown
                    // length (-1) shows no percent.
                    if (contentLength > 0) publishProgress(new String[]{"" + ((int) ((100 * total) / contentLength))});
                    fileOutputStream.write(buffer, 0, read);
                }
                // Flushing and closing here, inside the try, means a failure while closing also
                // takes the failure path and clears downloadedFile.
                fileOutputStream.flush();
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception ignored) {
                // A failed download leaves no file to report or share.
                FunPlayerActivity.this.downloadedFile = null;
                try {
                    if (inputStream != null) inputStream.close();
                    if (fileOutputStream != null) fileOutputStream.close();
                } catch (Exception e) {
                }
            }
            // Always returns null; success is judged only from downloadedFile in onPostExecute.
            return null;
        }

        /**
         * Runs on the UI thread. The dialog is dismissed first so it closes on failure as well as
         * success.
         */
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            VideoFeedLoader.getInstance().dismissDialog();
            if (FunPlayerActivity.this.downloadedFile == null) {
                Toast.makeText(FunPlayerActivity.this.activity, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Scanning adds the new file to the media store so gallery apps can find it; the
                // callback listener is given this task.
                MediaScannerConnection.scanFile(FunPlayerActivity.this.activity, new String[]{FunPlayerActivity.this.downloadedFile.getAbsolutePath()}, null, new FunScanListener(this));
                // Any action type other than "0" or "1" only scans the file.
                if (this.actionType.equals("0")) {
                    Toast.makeText(FunPlayerActivity.this.activity, "Image save at:" + FunPlayerActivity.this.downloadedFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                } else if (this.actionType.equals("1")) {
                    // An empty package opens the system share chooser; any other value is sent to
                    // shareToApp with the app name for its install message.
                    if (this.packageName.equals("")) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("video/mp4");
                        // The file is shared as a content URI from the FileProvider whose
                        // authority is this app's package name plus ".provider".
                        Uri shareUri = FileProvider.getUriForFile(FunPlayerActivity.this.activity, FunPlayerActivity.this.getPackageName() + ".provider", new File(FunPlayerActivity.this.downloadedFile.getAbsolutePath()));
                        intent.putExtra("android.intent.extra.STREAM", shareUri);
                        intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + FunPlayerActivity.this.getPackageName());
                        FunPlayerActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
                    } else {
                        FunPlayerActivity.this.shareToApp(this.packageName, this.appName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * values[0] holds the percent from doInBackground as text; it is parsed back to an int and
         * shown in the loader's dialog, for example "25 %".
         */
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            VideoFeedLoader.getInstance().downloadText.setText(Integer.parseInt(values[0]) + " %");
        }
    }

    /**
     * The action type is turned into a string so it matches the "0" and "1" checks in
     * onPostExecute; for example startDownload(url, 1, "", "") ends in the system chooser.
     */
    public void startDownload(String url, int actionType, String packageName, String appName) {
        VideoFeedLoader.getInstance().showProgressDialog(FunPlayerActivity.this);
        new DownloadVideoTask().execute(new String[]{url, String.valueOf(actionType), packageName, appName});
    }

    /**
     * With no connection it only shows a toast and stays on this screen.
     */
    public void showAdThenOpenList() {
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        } else {
            // "mytime" holds the epoch second at which an ad was last closed. For example, saved
            // 1000 and now 1005 gives 5 < 10, so the list opens at once with no ad.
            if ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - preferences.getInt("mytime") < 10) {
                startActivity(new Intent(this, VideoListActivity.class));
                finish();
            } else {
                FB_Google_Intertitial.showAd(this);
                // The task runs on the timer's own thread, starting at once and repeating every 3
                // ms until it cancels itself.
                final Timer timer = new Timer();
                // Poll until the interstitial has been closed, then open the video list.
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // If no ad has loaded when checked, the list opens immediately; if one has
                        // loaded but not closed, the check simply repeats on the next tick.
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed) {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();

                                // The timestamp is stored only after an ad was actually closed, so
                                // the no-ad path leaves the 10-second window unchanged.
                                preferences.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

                                startActivity(new Intent(FunPlayerActivity.this, VideoListActivity.class));
                                finish();

                            } else {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                            }
                        } else {
                            // Both flags are cleared on this path too, so a later call does not
                            // start from values left by this ad.
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            timer.cancel();
                            startActivity(new Intent(FunPlayerActivity.this, VideoListActivity.class));
                            finish();
                        }
                    }
                }, 0, 3);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        activity = this;

        preferences = new PrefsHelper(this);

        // The native banner is requested only when a connection exists.
        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this, findViewById(R.id.google_native_banner), findViewById(R.id.fb_native_banner));
        }

        LinearLayout likeVideoButton = findViewById(R.id.btn_likevideo);
        LinearLayout bottomLayout = findViewById(R.id.Llbottom);
        this.likeButton = findViewById(R.id.img_like);
        this.trendLayout = findViewById(R.id.trend);
        this.popularLayout = findViewById(R.id.popular);

        // The liked videos are read before this screen can write them.
        String savedJson = PreferenceManager.getDefaultSharedPreferences(this).getString("MyObject", "");
        // The JSON is parsed with the list type from FeedListType; with an empty string,
        // savedItems keeps whatever it already held.
        if (!savedJson.equals("")) VideoFeedLoader.savedItems = new Gson().fromJson(savedJson, new FeedListType().getType());

        // Only the presence of the extra matters, not its value; the liked-video screen hides the
        // like and bottom controls.
        if (getIntent().hasExtra("islikevideo")) {
            videoList = VideoFeedLoader.savedItems;
            likeVideoButton.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            videoList = VideoFeedLoader.prefetchItems;
        }

        likeVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VideoFeedLoader.savedItems.size() > 0) {
                    // Opens another instance of this activity in liked mode, but only when at
                    // least one liked video exists.
                    startActivity(new Intent(FunPlayerActivity.this, FunPlayerActivity.class).putExtra("islikevideo", ""));
                } else {
                    Toast.makeText(FunPlayerActivity.this, "No Videos found", Toast.LENGTH_SHORT).show();

                }
            }
        });
        VideoFeedLoader.requestPermissions(activity);

        recyclerView = findViewById(R.id.recycler);
        // Vertical orientation makes each page one full-height video that the user swipes up or
        // down.
        viewPagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        adapter = new VideoPagerAdapter();
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        recyclerView.setAdapter(adapter);

        progressLayout = findViewById(R.id.progress);

        shareButton = findViewById(R.id.img_Share);
        downloadButton = findViewById(R.id.img_Download);
        whatsappButton = findViewById(R.id.img_Whatsapp);
        facebookButton = findViewById(R.id.img_Facebook);
        instagramButton = findViewById(R.id.img_Instagram);

        likeButton.setOnClickListener(new FunLikeToggleListener(this));
        trendLayout.setOnClickListener(new FunShuffleListener(this));
        popularLayout.setOnClickListener(new FunPopularShuffleListener(this));
        findViewById(R.id.Tvtexttheme).setOnClickListener(new FunTemplatesTabListener(this));
        findViewById(R.id.theme).setOnClickListener(new FunTemplatesIconListener(this));

        this.viewPagerLayoutManager.pagerListener = new FunPagerListener(this);

        try {
            // Starts on the page given by the "position" extra, or the first page when it is
            // absent.
            recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One page per entry of videoList: the thumbnail loads from the entry's url field and the
     * video source from its path field.
     */
    public class VideoPagerAdapter extends RecyclerView.Adapter<VideoPagerAdapter.VideoViewHolder> {

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_view_pager, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            Glide.with(activity).load(videoList.get(position).url).into(holder.thumbnail);
            ((VideoView) holder.itemView.findViewById(R.id.video_view)).setVideoURI(Uri.parse(videoList.get(position).path));
        }

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;

            public VideoViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.img_thumb);
                // Creating a holder also replaces the activity's videoView, so before bindControls
                // runs the field points at the most recently created page.
                videoView = itemView.findViewById(R.id.video_view);
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        try {
            // videoView is null until a holder has been created; the catch turns that case into a
            // logged exception.
            this.videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
        try {
            // The progress overlay is shown before playback restarts.
            this.progressLayout.setVisibility(View.VISIBLE);
            this.videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on recyclerView.getChildAt(0), so at least one page must be attached; with none,
     * getChildAt returns null and the lookups throw.
     */
    public void bindControls() {
        View itemView = recyclerView.getChildAt(0);
        videoView = itemView.findViewById(R.id.video_view);
        ImageView playButton = itemView.findViewById(R.id.img_play);
        ImageView thumbnail = itemView.findViewById(R.id.img_thumb);
        // A one-slot array handed to the info listener, giving it a mutable holder for the
        // MediaPlayer.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];

        videoView.start();
        videoView.setOnPreparedListener(new VideoPreparedListener(FunPlayerActivity.this));
        videoView.setOnInfoListener(new VideoInfoListener(FunPlayerActivity.this, mediaPlayer, thumbnail));
        playButton.setOnClickListener(new PlayClickListener(FunPlayerActivity.this, videoView, playButton));

        // New listeners are created on every call, and each receives this activity.
        downloadButton.setOnClickListener(new DownloadClickListener(FunPlayerActivity.this));
        shareButton.setOnClickListener(new ShareClickListener(FunPlayerActivity.this));
        whatsappButton.setOnClickListener(new WhatsappClickListener(FunPlayerActivity.this));
        facebookButton.setOnClickListener(new FacebookClickListener(FunPlayerActivity.this));
        instagramButton.setOnClickListener(new InstagramClickListener(FunPlayerActivity.this));
    }

    /**
     * packageName is the target package and appName the name shown if it is missing. Uses the file
     * from the last download.
     */
    public void shareToApp(String packageName, String appName) {
        // downloadedFile must already be set by a finished download, because the content URI is
        // built from it.
        boolean installed;
        Intent intent = new Intent("android.intent.action.SEND");
        Uri shareUri = FileProvider.getUriForFile(activity, getPackageName() + ".provider", new File(downloadedFile.getAbsolutePath()));
        intent.putExtra("android.intent.extra.TEXT", "http://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra("android.intent.extra.STREAM", shareUri);
        intent.setType("video/mp4");
        Context context = this.activity;
        try {
            // NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            // setPackage limits the chooser to that app's targets; when the package is absent, the
            // user gets a toast naming appName instead.
            intent.setPackage(packageName);
            startActivity(Intent.createChooser(intent, "Share Video"));
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
    }
}
