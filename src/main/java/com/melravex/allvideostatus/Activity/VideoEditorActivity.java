/*
 * Runs a template-based video editor screen. It loads the template's JSON config in the
 * background, lists the template's image slots so the user can replace each one through a gallery
 * pick and a fixed-ratio crop, and loops a prebuilt preview clip in ExoPlayer. Pressing export
 * prepares the bundled ffmpeg and ffprobe binaries. exportVideo then builds an ffmpeg argument
 * list from the config arrays, the slot images, the static inputs and a watermark, and
 * FfmpegListener reports its progress. On success the file is scanned into the media store, the
 * panel hides after half a second, and showPreview opens the result, sometimes after an
 * interstitial ad. The config, image list, player and running ffmpeg task are shared fields; the
 * player lives from onStart to onStop, and a finished export seen in the background waits in
 * isPendingExport until onResume.
 */
package com.melravex.allvideostatus.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vaibhavlakhera.circularprogressview.CircularProgressView;

import app.adapter.ImageAdapter;
import app.ads.NetworkUtils;
import app.listeners.VideoEditorFfmpegListener;
import app.listeners.VideoEditorFfprobeListener;
import app.listeners.VideoEditorPlayerListener;
import app.model.LocalData;
import app.model.MediaBundle;
import app.model.VideoTemplate;
import app.prefs.PrefsHelper;

import com.google.gson.Gson;

import nl.bravobit.ffmpeg.CpuArch;
import nl.bravobit.ffmpeg.CpuArchHelper;
import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFbinaryContextProvider;
import nl.bravobit.ffmpeg.FFcommandExecuteAsyncTask;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.FFprobe;
import nl.bravobit.ffmpeg.FFtask;
import nl.bravobit.ffmpeg.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoEditorActivity extends AppCompatActivity {

    /**
     * Both file names are resolved inside the temp directory's baseName folder: the config is read
     * from there, and the preview clip is played from there.
     */
    private static final String JSON_FILE_NAME = "python.json";
    private static final String OUTPUT_FILE_NAME = "output.mp4";
    private static final String RESULT_FILE_EXTENSION = ".mp4";

    /**
     * Placeholders found inside config strings; replace() turns each one into an ffmpeg word
     * before it joins the argument list.
     */
    private static final String KEY_FILTER = "{pythoncomplex}";
    private static final String KEY_ALPHA_MERGE = "{pythonmerge}";
    private static final String KEY_OVERLAY = "{pythono}";
    private static final String KEY_ZOOM = "{pythonz}";
    private static final String KEY_FADE = "{pythonf}";

    /**
     * Request code that onActivityResult compares against to tell the gallery pick apart from the
     * crop result.
     */
    public static final int PICK_IMAGE_FROM_GALLERY = 9162;

    /**
     * Set in onCreate and used as the Context for temp-directory lookups in onCreate and
     * exportVideo.
     */
    public static VideoEditorActivity activeInstance;

    public FFmpeg ffmpeg;
    public FFtask ffmpegProcess;
    /**
     * Written by LoadConfigTask on a background thread and null until then; if it is still null,
     * exportVideo's first getJSONArray throws, and the catch reports the export as failed.
     */
    public JSONObject config;
    public int imageHeight;
    public int imageWidth;
    public SimpleExoPlayer simpleExoPlayer;
    /**
     * Read from the config's "video.duration"; onProgress divides elapsed seconds by it, so it is
     * treated as seconds. It stays 0 if loading fails.
     */
    public long videoDuration;
    public VideoTemplate videoItem;
    public TextView btnExport;
    public PlayerView playerView;
    public ImageView ibBack;
    public ProgressBar progressBar;
    public RecyclerView rvImageList;
    public FrameLayout statusBar;
    public CircularProgressView exportProgress;
    public FrameLayout exportStatusBar;
    public LinearLayout exportPanel;
    public TextView progressText;
    public PrefsHelper timePrefs;
    public ImageAdapter imageAdapter;
    public Animation shake;
    /**
     * When inputPath is empty, exportVideo adds no extra -i input, uses the "r" array instead of
     * "i", skips "o" and copies audio; startTime adds -ss only when both strings are non-empty.
     */
    public String startTime = "";
    public String inputPath = "";
    public String fileName = "";
    public ArrayList<MediaBundle> images = new ArrayList<>();
    /**
     * Set when an export finishes while the screen may be hidden, so that onResume can open the
     * preview later.
     */
    public boolean isPendingExport = false;
    /**
     * Last percentage computed from an ffmpeg "time=" line; it is reused for progress messages
     * that carry no time.
     */
    public int exportProgressValue = 0;
    public boolean isActivityInForeground = true;
    public Runnable hideProgressRunnable = new HideProgressRunnable();
    public Handler handler = new Handler();
    /**
     * Path of the template's preview clip that onStart plays; the export writes elsewhere, to
     * filePath.
     */
    public String outputPath = "";
    /**
     * Matches text such as "time=00:01:05.50"; the unescaped dot matches any character.
     */
    public String timePattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    public String jsonFilePath = "";
    /**
     * Index of the image slot being replaced; onActivityResult reads its size and writes the
     * cropped URI into it.
     */
    public int cropIndex = 0;
    public String baseName = "";
    public String filePath = "";
    /**
     * Filled by exportVideo from the config's "static_inputs"; entries are appended on every call.
     */
    public ArrayList<LocalData> staticInputs = new ArrayList<>();

    /**
     * Builds <external storage>/<app name>/Created/ one level at a time; the parent is created
     * first because mkdir only makes the last level. The path ends with a separator so a file name
     * can be appended.
     */
    public final String getOutputDirectory() {
        File file = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdir();
        }

        File createdDir = new File(file, "Created");
        if (!createdDir.exists()) {
            createdDir.mkdir();
        }

        return createdDir.getAbsolutePath() + File.separator;
    }

    /**
     * Returns <files dir>/<zip directory>/.Temp_Video/ with a trailing separator. mkdir makes only
     * the last level, so the zip directory must already exist for .Temp_Video to be created; the
     * path is returned either way.
     */
    public String getTempDirectory(Context mContext) {
        File file = new File(mContext.getFilesDir().getAbsolutePath() + File.separator + mContext.getResources().getString(R.string.oreo_zip_directory) + File.separator + ".Temp_Video");
        if (!file.exists()) {
            file.mkdir();
        }

        return file.getAbsolutePath() + File.separator;
    }

    /**
     * Reads a text file into one string by joining its lines without separators, which leaves JSON
     * content parseable; on any error it logs and returns an empty string.
     */
    public String readFileContent(String path)
    {
        String rString="";

        try {

            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            rString = sb.toString();
            fis.close();
        } catch (Exception e) {
            Log.e("FileException>>>>",Log.getStackTraceString(e));
        }
        return rString;

    }


    /**
     * Binds views, parses the template from the "video_object" extra, and derives baseName and the
     * temp paths. It starts the config load and writes the watermark PNG; the player itself is
     * created later in onStart.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_making);

        activeInstance = this;

        timePrefs = new PrefsHelper(this);

        // The native banner is requested only when the network is connected.
        if (NetworkUtils.isConnected(VideoEditorActivity.this)) {
            FrameLayout googleframeLayout = findViewById(R.id.google_native_banner);
            NativeAdLayout natAdView = findViewById(R.id.fb_native_banner);

            FB_Google_Native_Banner.showNativeBanner(VideoEditorActivity.this,googleframeLayout,natAdView);
        }

        btnExport = findViewById(R.id.btn_export_video);
        playerView = findViewById(R.id.exo_player_video_detail);
        ibBack = findViewById(R.id.ib_back);

        progressBar = findViewById(R.id.progressBar_exoplayer);
        rvImageList = findViewById(R.id.rv_image_list);

        statusBar = findViewById(R.id.status_bar);
        exportProgress = findViewById(R.id.cp_export_progress);

        // Uses the same view id as statusBar, so both fields point to one view.
        exportStatusBar = findViewById(R.id.status_bar);

        exportPanel = findViewById(R.id.rl_export_video);
        progressText = findViewById(R.id.tvPro);

        shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);


        // The extra is required in practice, because the zip-name step below reads
        // videoItem.getZipUrl() without a null check.
        if (getIntent().getExtras() != null)
            videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoTemplate.class);

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //Clicked on player
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // While an export runs, touching the player only shakes the panel; otherwise each
                // touch toggles playback.
                if (exportPanel.getVisibility() == View.VISIBLE){
                    playerView.hideController();
                    exportPanel.startAnimation(shake);
                }else {
                    // playback state 3: ready
                    boolean isPlaying = simpleExoPlayer.getPlaybackState() == Player.STATE_READY && simpleExoPlayer.getPlayWhenReady();

                    //if Playing Stop playback, Else Play
                    if (isPlaying) {
                        pausePlayback();

                    } else {
                        simpleExoPlayer.setPlayWhenReady(true);
                        simpleExoPlayer.getPlaybackState();
                    }
                }
                // Returning false leaves the touch unconsumed, so the PlayerView's own handling
                // still runs.
                return false;
            }
        });
        //Clicked on player Ends


        exportPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The panel covers the player during export; touching it hides the controls and
                // shakes it as a reminder.
                playerView.hideController();
                exportPanel.startAnimation(shake);
                return false;
            }
        });

        btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Export starts only while the panel is hidden, so taps during a running export do
              // nothing.
              if (  exportPanel.getVisibility() == View.GONE) {

                  pausePlayback();
                  playerView.hideController();
                  // Progress is reset before the panel is shown, so a previous export's percentage
                  // never appears.
                  exportProgressValue = 0;
                  exportProgress.setProgress(0, false);
                  exportProgress.invalidate();
                  exportPanel.setVisibility(View.VISIBLE);
                  exportStatusBar.setVisibility(View.GONE);
                  onExportStarted();

                  // Install the ffmpeg binary from the assets if needed and run a version check
                  FFmpeg mFfmpeg = FFmpeg.getInstance(VideoEditorActivity.this);

                  // Copies the ffmpeg binary for this CPU into app storage and marks it
                  // executable; any failure leaves isFfmpegLoaded false.
                  boolean isFfmpegLoaded = false;
                  CpuArch ffmpegArch = CpuArchHelper.getCpuArch();
                  if (ffmpegArch != CpuArch.NONE) {
                      // Each break leaves this labeled block early, skipping the line that sets
                      // isFfmpegLoaded to true.
                      loadFfmpeg:
                      {
                          File ffmpegFile = new File(mFfmpeg.context.provide().getFilesDir(), "ffmpeg");
                          SharedPreferences ffmpegPrefs = mFfmpeg.context.provide().getSharedPreferences("ffmpeg_prefs", Context.MODE_PRIVATE);
                          int existingFfmpegVersion = ffmpegPrefs.getInt("ffmpeg_version", 0);
                          int currentFfmpegVersion = 17;
                          // The binary is rewritten when the file is missing or the version stored
                          // in prefs is below currentFfmpegVersion, so an outdated copy gets
                          // replaced.
                          if (!(ffmpegFile.exists() && existingFfmpegVersion >= currentFfmpegVersion)) {
                              // x86 devices take the asset from "x86/"; every other supported
                              // architecture takes it from "arm/".
                              String folderName = ffmpegArch == CpuArch.x86
                                      ? "x86/" : "arm/";
                              nl.bravobit.ffmpeg.Log.d("file does not exist, creating it...");
                              try {
                                  boolean result = FileUtils.inputStreamToFile(
                                          mFfmpeg.context.provide().getAssets().open(folderName + "ffmpeg"),
                                          ffmpegFile);
                                  if (!result) {
                                      break loadFfmpeg;
                                  } else {
                                      nl.bravobit.ffmpeg.Log.d("successfully wrote ffmpeg file!");
                                      // The version is recorded only after a successful write, so
                                      // a failed copy is retried on the next export.
                                      ffmpegPrefs.edit().putInt("ffmpeg_version", currentFfmpegVersion).apply();
                                  }
                              } catch (IOException e) {
                                  nl.bravobit.ffmpeg.Log.e("error while opening assets", e);
                                  break loadFfmpeg;
                              }
                          }
                          // chmod is tried first, and setExecutable(true) serves as a fallback;
                          // the file counts as ready only if one of them makes it executable.
                          if (!ffmpegFile.canExecute()) {
                              try {
                                  try {
                                      Runtime.getRuntime().exec("chmod -R 777 " + ffmpegFile.getAbsolutePath()).waitFor();
                                  } catch (InterruptedException e) {
                                      nl.bravobit.ffmpeg.Log.e("interrupted exception", e);
                                      break loadFfmpeg;
                                  } catch (IOException e) {
                                      nl.bravobit.ffmpeg.Log.e("io exception", e);
                                      break loadFfmpeg;
                                  }
                                  if (!ffmpegFile.canExecute() && !ffmpegFile.setExecutable(true)) {
                                      nl.bravobit.ffmpeg.Log.e("unable to make executable");
                                      break loadFfmpeg;
                                  }
                              } catch (SecurityException e) {
                                  nl.bravobit.ffmpeg.Log.e("security exception", e);
                                  break loadFfmpeg;
                              }
                          }
                          nl.bravobit.ffmpeg.Log.d("ffmpeg is ready!");
                          isFfmpegLoaded = true;
                      }
                  } else {
                      nl.bravobit.ffmpeg.Log.e("arch not supported");
                  }
                  // The "-version" run only checks the binary. exportVideo is still called below
                  // even when loading failed.
                  if (isFfmpegLoaded) {
                      FFmpeg.getInstance(VideoEditorActivity.this).execute(new String[]{"-version"}, new VideoEditorFfmpegListener(VideoEditorActivity.this));
                  }

                  // Same for the ffprobe binary
                  if (FFprobe.instance == null)
                      FFprobe.instance = new FFprobe(new FFbinaryContextProvider(VideoEditorActivity.this));
                  // Same install steps as for ffmpeg, under the "ffprobe" file name and the
                  // "ffprobe_version" pref.
                  FFprobe mFfmpegBinary = FFprobe.instance;

                  boolean isLoaded = false;
                  CpuArch arch = CpuArchHelper.getCpuArch();
                  if (arch != CpuArch.NONE) {
                      loadFfprobe:
                      {
                          File ffprobe = new File(mFfmpegBinary.context.provide().getFilesDir(), "ffprobe");
                          SharedPreferences sp = mFfmpegBinary.context.provide().getSharedPreferences("ffmpeg_prefs", Context.MODE_PRIVATE);
                          int existingVersion = sp.getInt("ffprobe_version", 0);
                          int currentVersion = 17;
                          if (!(ffprobe.exists() && existingVersion >= currentVersion)) {
                              String folderName = arch == CpuArch.x86
                                      ? "x86/" : "arm/";
                              nl.bravobit.ffmpeg.Log.d("file does not exist, creating it...");
                              try {
                                  boolean result = FileUtils.inputStreamToFile(
                                          mFfmpegBinary.context.provide().getAssets().open(folderName + "ffprobe"),
                                          ffprobe);
                                  if (!result) {
                                      break loadFfprobe;
                                  } else {
                                      nl.bravobit.ffmpeg.Log.d("successfully wrote ffprobe file!");
                                      sp.edit().putInt("ffprobe_version", currentVersion).apply();
                                  }
                              } catch (IOException e) {
                                  nl.bravobit.ffmpeg.Log.e("error while opening assets", e);
                                  break loadFfprobe;
                              }
                          }
                          if (!ffprobe.canExecute()) {
                              try {
                                  try {
                                      Runtime.getRuntime().exec("chmod -R 777 " + ffprobe.getAbsolutePath()).waitFor();
                                  } catch (InterruptedException e) {
                                      nl.bravobit.ffmpeg.Log.e("interrupted exception", e);
                                      break loadFfprobe;
                                  } catch (IOException e) {
                                      nl.bravobit.ffmpeg.Log.e("io exception", e);
                                      break loadFfprobe;
                                  }
                                  if (!ffprobe.canExecute() && !ffprobe.setExecutable(true)) {
                                      nl.bravobit.ffmpeg.Log.e("unable to make executable");
                                      break loadFfprobe;
                                  }
                              } catch (SecurityException e) {
                                  nl.bravobit.ffmpeg.Log.e("security exception", e);
                                  break loadFfprobe;
                              }
                          }
                          nl.bravobit.ffmpeg.Log.d("ffprobe is ready!");
                          isLoaded = true;
                      }
                  } else {
                      nl.bravobit.ffmpeg.Log.e("arch not supported");
                  }
                  if (isLoaded) {
                      if (FFprobe.instance == null) {
                          FFprobe.instance = new FFprobe(new FFbinaryContextProvider(VideoEditorActivity.this));
                      }
                      FFprobe bin = FFprobe.instance;
                      String[] versionArgs = {"-version"};
                      VideoEditorFfprobeListener ffprobeListener = new VideoEditorFfprobeListener(VideoEditorActivity.this);

                      String location = new File(bin.context.provide().getFilesDir(), "ffprobe").getAbsolutePath();
                      // Builds the full command with the binary path in front, for example
                      // {"<files dir>/ffprobe", "-version"}.
                      String[] completeArgs = (String[]) Array.newInstance(location.getClass(), versionArgs.length + 1);
                      System.arraycopy(new String[]{location}, 0, completeArgs, 0, 1);
                      System.arraycopy(versionArgs, 0, completeArgs, 1, versionArgs.length);

                      // A timeout of Long.MAX_VALUE effectively means none; the task runs on the
                      // shared AsyncTask thread pool, not the serial executor.
                      new FFcommandExecuteAsyncTask(completeArgs, null, Long.MAX_VALUE, ffprobeListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                  }

                  // Must be set before exportVideo, which runs the command through it;
                  // onBackPressed and onDestroy also use it to stop the task.
                  ffmpeg = FFmpeg.getInstance(getApplicationContext());

                  exportVideo();
                }

            }
        });


        // The last URL segment gives the zip name; for ".../abc.zip", baseName becomes "abc". With
        // no dot past the first character, baseName stays "".
        String zipName = videoItem.getZipUrl().substring(videoItem.getZipUrl().lastIndexOf('/') + 1);

        if(zipName.indexOf(".") >0){

            baseName = zipName.substring(0, zipName.lastIndexOf("."));

        }

        imageAdapter = new ImageAdapter(this,images);
        rvImageList.setLayoutManager(new LinearLayoutManager(VideoEditorActivity.this,LinearLayoutManager.HORIZONTAL,false));
        rvImageList.setAdapter(imageAdapter);

        // The config is expected inside the unzipped template folder:
        // <temp>/<baseName>/python.json.
        jsonFilePath = getTempDirectory(VideoEditorActivity.this) + baseName + File.separator + JSON_FILE_NAME;

        // The three constructor arguments are ignored; the task reads and writes the activity's
        // fields directly.
        LoadConfigTask  myTask = new LoadConfigTask(VideoEditorActivity.this,VideoEditorActivity.this,VideoEditorActivity.this);

          myTask.execute(jsonFilePath);

        outputPath = getTempDirectory(VideoEditorActivity.this) + baseName + File.separator + OUTPUT_FILE_NAME;


        // Writes the bundled example drawable as a PNG into the temp directory; exportVideo later
        // adds it as an ffmpeg input.
        Bitmap bmp = BitmapFactory.decodeStream(this.getResources().openRawResource(R.drawable.ic_example));

        if (bmp != null) {


            File fileDir = new File(getTempDirectory(activeInstance));

            File mainFile = new File(fileDir, this.getString(R.string.watermark_image));

            // An old watermark file is deleted first, so the new PNG replaces it.
            if (mainFile.exists()) {
                mainFile.delete();
            }

            FileOutputStream out = null;

            try {
                out = new FileOutputStream(mainFile);

                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

            } catch (IOException e) {
                e.printStackTrace();

            }

            Log.e("TAG", "saveImageToGallery: the path of bmp is " + mainFile.getAbsolutePath());
        }

    }

    /**
     * Pausing goes through setPlayWhenReady(false), which keeps the player prepared so that
     * playback can resume in place.
     */
    public void pausePlayback() {
        simpleExoPlayer.setPlayWhenReady(false);
        simpleExoPlayer.getPlaybackState();
    }

    /**
     * Builds the ffmpeg command in a fixed order and starts it. The order is: "e" args; each
     * slot's prefix, file and postfix; each static input's prefix, path and postfix; the watermark
     * input; an optional extra input; then "m", "r" or "i", "n", "g", "c", optional "o", "d", "s",
     * optional audio copy, flags and the output file. Every config string passes through
     * replace().
     */
    public final void exportVideo() {

        // For baseName "abc" the name is "MyVideo_abc_" plus the current epoch milliseconds plus
        // ".mp4", so each export gets its own file.
        fileName = "MyVideo_" +
                baseName +
                "_" +
                System.currentTimeMillis() +
                RESULT_FILE_EXTENSION;

        filePath = getOutputDirectory() + fileName;

        File resultFile = new File(filePath);

        // This local shadows the outputPath field, so ffmpeg writes to the gallery file rather
        // than over the preview clip.
        final String outputPath = filePath;

        ArrayList<String> args = new ArrayList<>();

        try {

            // Any missing key or non-string element throws here. The catch below fails the export,
            // and nothing is passed to ffmpeg.
            JSONArray arrK = config.getJSONArray("e");

            if (arrK.length() != 0) {

                for (int i = 0; i < arrK.length(); i++) {
                    String strK = arrK.getString(i);
                    strK = replace(strK);
                    args.add(strK);
                }
            }

            // A slot may carry its own flags before and after its file argument; for example, a
            // prefix ["-loop","1","-i"] puts "-i" right before the file.
            for (int i = 0; i < images.size(); i++) {
                if (images.get(i).prefix.length() != 0) {
                    for (int j = 0; j < images.get(i).prefix.length(); j++) {
                        String strK = images.get(i).prefix.getString(j);
                        strK = replace(strK);
                        args.add(strK);
                    }
                }


                // A cropped replacement (label holds its URI string) takes the place of the
                // template's default name field.
                args.add(images.get(i).label == null ? (images.get(i).name) : images.get(i).label);


                if (images.get(i).postfix.length() != 0) {
                    for (int j = 0; j < images.get(i).postfix.length(); j++) {
                        String strK = images.get(i).postfix.getString(j);
                        strK = replace(strK);
                        args.add(strK);
                    }
                }
            }

            // Static inputs come from the config; their path is <temp>/<baseName>/<name>, and they
            // follow all image slots in the input order.
            JSONArray jsonArray = config.getJSONArray("static_inputs");

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jObj = jsonArray.getJSONObject(i);

                staticInputs.add(new LocalData(jObj.getString("name"),
                        getTempDirectory(activeInstance) + baseName + File.separator + jObj.getString("name"),
                        jObj.getJSONArray("prefix"),
                        jObj.getJSONArray("postfix")));

                if (staticInputs.get(i).prefix.length() != 0) {
                    for (int j = 0; j < staticInputs.get(i).prefix.length(); j++) {
                        String strK = staticInputs.get(i).prefix.getString(j);
                        strK = replace(strK);
                        args.add(strK);
                    }
                }


                args.add(staticInputs.get(i).path);

                if (staticInputs.get(i).postfix.length() != 0) {
                    for (int j = 0; j < staticInputs.get(i).postfix.length(); j++) {
                        String strK = staticInputs.get(i).postfix.getString(j);
                        strK = replace(strK);
                        args.add(strK);
                    }
                }

            }


            // The watermark input comes after every slot and static input, so config filter
            // strings must refer to it by that input position.
            args.add("-i");
            args.add(getTempDirectory(activeInstance) + getString(R.string.watermark_image));

          // The optional input comes last; -ss before its -i makes ffmpeg start reading that input
          // at startTime.
          if (!inputPath.equals("")) {
              if(!startTime.equals("")){
                  args.add("-ss");
                   args.add(startTime);
              }
                args.add("-i");
                args.add(inputPath);

            }

            JSONArray arrM = config.getJSONArray("m");

            if (arrM.length() != 0) {

                for (int i = 0; i < arrM.length(); i++) {
                    String strM = arrM.getString(i);
                    strM = replace(strM);
                    args.add(strM);
                }
            }

            // The config offers two argument sets here: "r" when no extra input is given, "i" when
            // one is.
            if (inputPath.equals("")) {
                JSONArray arrR = config.getJSONArray("r");

                if (arrR.length() != 0) {
                    for (int i = 0; i < arrR.length(); i++) {
                        String strR = arrR.getString(i);
                        strR = replace(strR);

                        args.add(strR);
                    }
                }
            } else {
                JSONArray arrI = config.getJSONArray("i");

                if (arrI.length() != 0) {

                    for (int i = 0; i < arrI.length(); i++) {
                        String strI = arrI.getString(i);
                        strI = replace(strI);

                        args.add(strI);
                    }
                }
            }


            JSONArray arrN = config.getJSONArray("n");
            if (arrN.length() != 0) {
                for (int i = 0; i < arrN.length(); i++) {
                    String strN = arrN.getString(i);
                    strN = replace(strN);
                    args.add(strN);
                }
            }

            JSONArray arrG = config.getJSONArray("g");
            if (arrG.length() != 0) {

                for (int i = 0; i < arrG.length(); i++) {
                    String strG = arrG.getString(i);
                    strG = replace(strG);
                    args.add(strG);
                }
            }

            JSONArray arrC = config.getJSONArray("c");
            if (arrC.length() != 0) {

                for (int i = 0; i < arrC.length(); i++) {
                    String strC = arrC.getString(i);
                    strC = replace(strC);
                    args.add(strC);
                }
            }


// "o" arguments are added only when the extra input is present.
if(!inputPath.equals("")) {
    JSONArray arrO = config.getJSONArray("o");
    if (arrO.length() != 0) {

        for (int i = 0; i < arrO.length(); i++) {
            String strO = arrO.getString(i);
            strO = replace(strO);
            args.add(strO);
        }
    }
}



            JSONArray arrD = config.getJSONArray("d");
            if (arrD.length() != 0) {

                for (int i = 0; i < arrD.length(); i++) {
                    String strD = arrD.getString(i);
                    strD = replace(strD);
                    args.add(strD);
                }
            }

            JSONArray arrS = config.getJSONArray("s");
            if (arrS.length() != 0) {

                for (int i = 0; i < arrS.length(); i++) {
                    String strS = arrS.getString(i);
                    strS = replace(strS);
                    args.add(strS);
                }
            }


            // Without the extra input, the audio streams are copied without re-encoding.
            if (inputPath.equals("")) {
                args.add("-c:a");
                args.add("copy");
            }


            // The output path must be the last argument, after the header flag.
            args.add("-flags");
            args.add("+global_header");
            args.add(outputPath);

        } catch (Exception e) {
            // Any JSON or null error while building the command runs onFailure directly on the
            // main thread, which hides the panel again.
            new FfmpegListener().onFailure(String.valueOf(e));
            return;
        }

        String[] cmd = args.toArray(new String[0]);

        Log.i("JsonParser : command", Arrays.toString(cmd));

        try {
            // The returned task is kept so that onBackPressed and onDestroy can kill it. If
            // execute throws, the trace is only printed and the panel stays visible.
            ffmpegProcess = ffmpeg.execute(cmd, new FfmpegListener());
        } catch (Exception e) {
          try {
              e.printStackTrace();
          }catch (Exception ex){

          }
        }


    }

    /**
     * Opens CreatedVideoPreviewActivity with filePath, fileName and the template JSON. When at
     * least 10 seconds have passed since the last recorded ad, an interstitial comes first; with
     * no connection it only shows a toast.
     */
    public void showPreview() {

        if (!NetworkUtils.isConnected(VideoEditorActivity.this)) {
            Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();

        } else {
            // Times are kept in whole seconds; for example, a stored 1000 and a current 1008 give
            // 8, which is below 10, so the preview opens directly.
            int now = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            int secondsSinceAd = now - timePrefs.getInt("mytime");

            if (secondsSinceAd >= 10) {
                FB_Google_Intertitial.showAd(VideoEditorActivity.this);
                Timer timer = new Timer();
                // Polls the interstitial state and opens the preview once the ad is done
                TimerTask pollTask = new TimerTask() {
                    @Override
                    public void run() {
                        // If the ad never loaded, the preview opens at once. If it loaded and was
                        // closed, the flags reset, the ad time is recorded, and the preview opens.
                        // If it loaded but is still showing, polling continues.
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed) {
                                Log.e("jjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();

                                // The ad time is stored only after an ad was actually shown and
                                // closed.
                                timePrefs.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));

                                Intent in = new Intent(VideoEditorActivity.this, CreatedVideoPreviewActivity.class);
                                in.putExtra("filePath",filePath); // String
                                in.putExtra("fileName",fileName); // String
                                in.putExtra("video_object", new Gson().toJson(videoItem));
                                startActivity(in);
                            } else {
                                Log.e("jjjjjjjjjjjjjjj", "" + FB_Google_Intertitial.adClosed);
                            }
                        } else {
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            timer.cancel();

                            Intent in = new Intent(VideoEditorActivity.this, CreatedVideoPreviewActivity.class);
                            in.putExtra("filePath",filePath); // String
                            in.putExtra("fileName",fileName); // String
                            in.putExtra("video_object", new Gson().toJson(videoItem));
                            startActivity(in);
                        }
                    }
                };

                // The first check runs immediately and then repeats every 3 milliseconds on the
                // Timer's own thread; the timer is cancelled when a branch opens the preview.
                timer.scheduleAtFixedRate(pollTask, 0, 3);
            }else {

                Intent in = new Intent(this, CreatedVideoPreviewActivity.class);
                in.putExtra("filePath",filePath); // String
                in.putExtra("fileName",fileName); // String
                in.putExtra("video_object", new Gson().toJson(videoItem));

                startActivity(in);

            }
        }

    }


    /**
     * Releases the player; onStart builds a new one each time, so the two must stay paired.
     */
    @Override
    public void onStop() {
        super.onStop();
           simpleExoPlayer.release();
    }

    /**
     * During an export, leaving needs confirmation. "Yes" passes the running process to
     * ffmpeg.killRunningProcesses when ffmpeg.isCommandRunning reports it, then finishes the screen.
     */
    @Override
    public void onBackPressed() {


     if (exportPanel.getVisibility() == View.VISIBLE) {
          Dialog dialog = new Dialog(this);

                dialog.setContentView(R.layout.dialog_exit_screen);

                dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ffmpeg.isCommandRunning(ffmpegProcess)) {
                            ffmpeg.killRunningProcesses(ffmpegProcess);
                        }
                        finish();
                    }
                });

                dialog.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });


                dialog.show();
            } else {
                finish();
            }

    }


    /**
     * Reads python.json on a background thread. It sets config and videoDuration and collects one
     * MediaBundle per "images" entry; onPostExecute hands them to the adapter.
     */
    public class LoadConfigTask extends AsyncTask<String, Void, String> {
        ArrayList<MediaBundle> loaded = new ArrayList<>();

    public LoadConfigTask(VideoEditorActivity context, VideoEditorActivity activity, VideoEditorActivity context1) {

    }

        @Override
        protected String doInBackground(String... strings) {
            try {

                // config is assigned before the images are parsed, so a later parse error still
                // leaves config set for exportVideo.
                config = new JSONObject(readFileContent(strings[0]));

                JSONArray jsonArray = config.getJSONArray("images");

                // The constructor arguments are not stored, and the task writes config and the
                // duration straight into the activity's fields; the images wait in loaded.
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jObj = jsonArray.getJSONObject(i);

                    // Each slot records its name, target width "w" and height "h", its file path
                    // inside the template folder, and its own prefix and postfix argument arrays.
                    loaded.add(new MediaBundle(jObj.getString("name"),
                            jObj.getInt("w"),
                            jObj.getInt("h"),
                            getTempDirectory(VideoEditorActivity.this) + baseName + File.separator + jObj.getString("name"),
                            jObj.getJSONArray("prefix"),
                            jObj.getJSONArray("postfix")));
                }

                // The duration is stored in the config as a string; any failure is swallowed
                // silently, leaving videoDuration at 0 and keeping the images parsed so far.
                videoDuration = Long.parseLong(config.getJSONObject("video").getString("duration"));


            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the main thread after doInBackground, so the adapter's list gets the loaded images
         * here.
         */
        @Override
        protected void onPostExecute(String result) {
            images.addAll(loaded);
            imageAdapter.notifyDataSetChanged();
        }
    }



    //Listener
    public class FfmpegListener extends ExecuteBinaryResponseHandler {

        // failure
        @Override
        public void onFailure(String message) {
            // Shows the message, hides the export panel and restores the status bar, so the export
            // button works again.
            Toast.makeText(VideoEditorActivity.this, "onFailure with : " + message, Toast.LENGTH_SHORT).show();
            Log.e("onFailure", "Failure : " + message);
            exportPanel.setVisibility(View.GONE);
            exportStatusBar.setVisibility(View.VISIBLE);
        }

        // finish
        @Override
        public void onFinish() {
            Log.e("onFinish", "Finish");
        }

        // progress
        @Override
        public void onProgress(String message) {
            Log.e("onProgress", "Progress : " + message);



            // Each progress line from ffmpeg is scanned for its "time=" stamps to turn elapsed
            // time into a percentage.
            Matcher m = Pattern.compile(timePattern).matcher(message);
            int progress;

            if (!TextUtils.isEmpty(message) && message.contains("time=")) {

                // This local truncates the long field to int and shadows it for the calculation
                // below.
                int videoDuration = (int) VideoEditorActivity.this.videoDuration;
                progress = 0;

                // If a line holds several stamps, the last one wins.
                while (m.find()) {
                    String s1 = m.group();
                    String time = s1.substring(s1.lastIndexOf('=') + 1);
                    String[] arrTime = time.split(":");
                    // For "time=00:01:05.50": 1*60 + 0*3600 + 5.5 = 65.5 seconds; with a duration
                    // of 131, progress = 65.5*100/131 = 50.
                    float totalSecond = Float.valueOf(arrTime[1]) * 60 + (Float.valueOf(arrTime[0]) * 3600 + Float.valueOf(arrTime[2]));

                    // With a duration of 0, the float division gives infinity and the cast gives
                    // Integer.MAX_VALUE, so the text below is not updated.
                    progress = (int) (totalSecond * 100 / videoDuration);
                }

                exportProgressValue = progress;

            } else {
                // Lines without a time stamp reuse the last value, so the text does not jump back
                // to 0.
                progress = exportProgressValue;
            }

            // Values above 100 are not shown, so the text stays at its last value of 100 or below.
            if (progress <= 100){
                progressText.setText(progress+" %");
            }


        }

        // success
        @Override
        public void onSuccess(String message) {
            Log.e("onSuccess", "Success : " + message);

            // Scanning registers the finished file as video/mp4, so gallery apps can list it.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{new File(filePath).getAbsolutePath()}, new String[]{"video/mp4"}, null);

            // The panel is hidden after a 500 ms delay, through HideProgressRunnable.
            handler.postDelayed(hideProgressRunnable, 500);
        }

        @Override
        public void onStart() {
            Log.e("onStart", "Start");
        }
    }
    /**
     * Finishes an export on the main thread: it hides the panel, resets progress and shows a
     * toast, then opens the preview now or marks it as pending for onResume.
     */
    public class HideProgressRunnable implements Runnable {
        @Override
        public void run() {
            exportPanel.setVisibility(View.GONE);
            exportProgressValue = 0;
            exportProgress.setProgress(0, false);
            Toast.makeText(VideoEditorActivity.this, "Video Saved in Gallery.", Toast.LENGTH_SHORT).show();

            handler.removeCallbacks(hideProgressRunnable);
            // The flag is set first and cleared only when the screen is in the foreground, so a
            // background finish leaves it true for onResume.
            isPendingExport = true;
            if (isActivityInForeground) {
                isPendingExport = false;
                showPreview();
            }
        }

    }

    /**
     * Handles two results. A gallery pick opens the cropper at the selected slot's aspect ratio; a
     * successful crop stores the cropped image's URI in that slot.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        if (request == PICK_IMAGE_FROM_GALLERY && result == RESULT_OK) {

            Uri imageUri = data.getData();

            imageWidth = Math.round(images.get(cropIndex).width);
            imageHeight = Math.round(images.get(cropIndex).height);

            // The ratio is reduced by the gcd; for example, 1080x1920 has a gcd of 120, giving
            // 9:16. A slot with width and height both 0 gives a gcd of 0, and the division below
            // throws.
            int g = BigInteger.valueOf(imageWidth).gcd(BigInteger.valueOf(imageHeight)).intValue();

            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
            CropImageOptions options = new CropImageOptions();
            options.aspectRatioX = imageWidth / g;
            options.aspectRatioY = imageHeight / g;
            options.fixAspectRatio = true;
            // validate() checks the option values and throws if any of them is invalid.
            options.validate();
            options.validate();

            // Open the cropper with the aspect ratio of the selected slot
            Intent intent = new Intent();
            intent.setClass(VideoEditorActivity.this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", imageUri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);

            startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);

        } else {

            // The crop result is read only when result data exists; a successful crop request
            // needs that data for the URI.
            CropImageView.CropResult resultData = null;
            if (data != null) {
                resultData = (CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            // 203: crop request, 204: crop error
            if (request == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && result == RESULT_OK) {
                // Storing the URI in label makes exportVideo use the cropped file instead of the
                // template default for this slot.
                images.get(cropIndex).label = resultData.getUri().toString();
                imageAdapter.notifyDataSetChanged();
            } else if (result == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = resultData.getError();
            }
        }



    }

    /**
     * Swaps each config placeholder for its ffmpeg word in a fixed sequence; for example,
     * "{pythono}" becomes "overlay", and text without placeholders comes back unchanged.
     */
    public final String replace(String text) {
        text = text.replace(KEY_FILTER, "filter_complex");
        text = text.replace(KEY_ALPHA_MERGE, "alphamerge");
        text = text.replace(KEY_OVERLAY, "overlay");
        text = text.replace(KEY_ZOOM, "zoom");
        text = text.replace(KEY_FADE, "fade");
        return text;
    }

    /**
     * Marks the screen as hidden, so a finished export is deferred instead of opening the preview
     * in the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
        isActivityInForeground = false;
    }

    /**
     * Resumes playback. If an export finished while the screen was away, the pending flag is
     * cleared and the preview opens now.
     */
    @Override
    public void onResume() {
        super.onResume();
        simpleExoPlayer.setPlayWhenReady(true);
        simpleExoPlayer.getPlaybackState();
        isActivityInForeground = true;
        if (isPendingExport) {
            isPendingExport = false;
           showPreview();
        }
    }

    /**
     * Releases the current player; the next onStart creates a fresh one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        simpleExoPlayer.release();
    }



    /**
     * Called when export starts, before the binaries are prepared; the body is empty.
     */
    public void onExportStarted(){

    }

    /**
     * Stops a running ffmpeg export when the screen is destroyed; both the binary and its task
     * must exist for the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (ffmpeg != null && ffmpegProcess != null) {
            if (ffmpeg.isCommandRunning(ffmpegProcess)) {
                ffmpeg.killRunningProcesses(ffmpegProcess);
            }
        }

    }


    /**
     * Creates the player on every start, preparing it on the template's preview clip and setting
     * it to loop with the controller hidden. If onCreate did not set videoItem, the template is
     * parsed again here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // This fallback takes baseName from getZip() rather than from the zip URL; for "abc.zip"
        // it is still "abc".
        if (videoItem == null && getIntent().getExtras() != null) {
            videoItem = new Gson().fromJson(getIntent().getStringExtra("video_object"), VideoTemplate.class);
            if(videoItem.getZip().indexOf(".") >0){
                baseName = videoItem.getZip().substring(0, videoItem.getZip().lastIndexOf("."));

            }

            outputPath = getTempDirectory(VideoEditorActivity.this) + baseName + File.separator + OUTPUT_FILE_NAME;

        }

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter()));
      simpleExoPlayer = VideoPlayerActivity.PlayerFactory.createPlayer(this, new DefaultRenderersFactory(this), trackSelector);
      playerView.setPlayer(simpleExoPlayer);




        // The path is parsed as a URI with no scheme, and the data source opens it as a local
        // file.
        simpleExoPlayer.prepare(
                new ExtractorMediaSource(
                        ((Uri.parse(outputPath))),
                        new DefaultDataSourceFactory(VideoEditorActivity.this, Util.getUserAgent(VideoEditorActivity.this, "MyVideoMakerApplication")),
                        new DefaultExtractorsFactory(), null, null));

        simpleExoPlayer.setPlayWhenReady(true);

        // 2: repeat all
        simpleExoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The controller starts hidden; touches on the player toggle playback through the touch
        // listener set in onCreate.
        playerView.hideController();

        // A new listener is added each time, matching the new player created on this start.
        VideoEditorPlayerListener videoPlayerListener = new VideoEditorPlayerListener(this);
        simpleExoPlayer.addListener(videoPlayerListener);

    }

}
