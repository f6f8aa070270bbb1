/*
 * Template preview and download screen. onCreate parses the template from the "video_object" JSON
 * extra and wires the buttons, and onStart and onStop build and release an ExoPlayer each time the
 * screen becomes visible or hidden. The action button runs startDownload, whose listener later
 * calls openEditor; openEditor unpacks the zip and forwards the same JSON to VideoEditorActivity.
 * The downloading flag together with refreshDownload keeps the progress panel and the button in
 * step.
 */
package com.melravex.allvideostatus.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.downloader.OnProgressListener;
import com.downloader.request.DownloadRequest;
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
import com.google.gson.Gson;
import com.melravex.allvideostatus.R;

import app.listeners.VideoPlayerDownloadCancelListener;
import app.listeners.VideoPlayerDownloadPauseListener;
import app.listeners.VideoPlayerDownloadStartListener;
import app.listeners.VideoPlayerCancelDownloadListener;
import app.listeners.VideoPlayerDownloadListener;
import app.model.VideoTemplate;
import at.grabner.circleprogress.CircleProgressView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Plays a template's preview video. The action button downloads the template zip, unpacks it into
 * <filesDir>/<oreo_zip_directory>/.Temp_Video/<zip name>/ and opens the editor with the template.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    /**
     * True from startDownload until the unpack finishes or fails; while it is set, refreshDownload
     * shows the panel and disables the action button.
     */
    public boolean downloading = false;
    public int downloadId;
    public TextView statusText;
    public CircleProgressView progressView;
    public TextView actionButton;
    public LinearLayout downloadLayout;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public VideoTemplate videoItem;
    /**
     * Raw template JSON, kept so it can be passed unchanged to the editor.
     */
    public String videoObject;

    public static class DimensionHelper {
        /**
         * Uses the system density, e.g. 10 dp at density 2.5 gives 25 px; the cast truncates.
         */
        public static int dpToPx(double dp) {
            return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
        }
    }

    public static class PlayerFactory {
        public static SimpleExoPlayer createPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector) {
            return new SimpleExoPlayer(context, renderersFactory, trackSelector);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoObject = getIntent().getStringExtra("video_object");
        videoItem = new Gson().fromJson(videoObject, VideoTemplate.class);
        playerView = findViewById(R.id.exo_player_video_detail);
        statusText = findViewById(R.id.text_status);
        progressView = findViewById(R.id.progress_download);
        actionButton = findViewById(R.id.btn_action);
        downloadLayout = findViewById(R.id.layout_download);
        ((TextView) findViewById(R.id.text_title)).setText(videoItem.getTitle());
        findViewById(R.id.btn_cancel).setOnClickListener(new VideoPlayerCancelDownloadListener(this));
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart builds a new player that pairs with the release in onStop, so no player is
        // held while the screen is hidden.
        player = PlayerFactory.createPlayer(this, new DefaultRenderersFactory(this), new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())));
        playerView.setPlayer(player);
        // Streams the preview from the template's video URL through a default data source.
        player.prepare(new ExtractorMediaSource(Uri.parse(videoItem.getVideoUrl()), new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")),
                new DefaultExtractorsFactory(), null, null));
        player.setPlayWhenReady(true);
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A released player cannot be reused; the next onStart builds a new one.
        player.release();
    }

    /** <filesDir>/<oreo_zip_directory>/, where the zip is downloaded to. */
    public File getZipDirectory() {
        File dir = new File(getFilesDir(), getString(R.string.oreo_zip_directory));
        // mkdirs does nothing when the folder already exists, so every caller gets an existing
        // folder.
        dir.mkdirs();
        return dir;
    }

    public String getZipName() {
        // Last path segment of the zip URL, e.g. .../templates/love.zip gives love.zip; with no
        // slash, lastIndexOf returns -1 and the whole URL is returned.
        return videoItem.getZipUrl().substring(videoItem.getZipUrl().lastIndexOf('/') + 1);
    }

    public void startDownload() {
        // The flag and panel are set before the request starts, so the button is already disabled
        // when the first callback arrives.
        downloading = true;
        statusText.setText("Downloading");
        progressView.setValue(0.0F);
        refreshDownload();
        // Saves into getZipDirectory() under getZipName(), the same path openEditor reads later.
        downloadId = new DownloadRequest(videoItem.getZipUrl(), getZipDirectory().getAbsolutePath(), getZipName())
                .setOnStartOrResumeListener(new VideoPlayerDownloadStartListener(this))
                .setOnPauseListener(new VideoPlayerDownloadPauseListener(this))
                .setOnCancelListener(new VideoPlayerDownloadCancelListener(this))
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        // Percent for the circle view, e.g. 3 MB of 12 MB gives 25; a total of 0
                        // or less shows 0 instead of dividing by zero.
                        progressView.setValue(totalBytes > 0 ? currentBytes * 100F / totalBytes : 0F);
                    }
                })
                .start(new VideoPlayerDownloadListener(this));
    }

    /** Shows the progress panel while a download runs and disables the action button meanwhile. */
    public void refreshDownload() {
        downloadLayout.setVisibility(downloading ? View.VISIBLE : View.GONE);
        actionButton.setEnabled(!downloading);
    }

    /** Unpacks the downloaded zip as VideoEditorActivity reads it, then opens the editor. */
    public void openEditor() {
        String zipName = getZipName();
        File zip = new File(getZipDirectory(), zipName);
        // Unpacks into .Temp_Video/<name without extension>, e.g. love.zip gives .Temp_Video/love;
        // a name with no dot or only a leading dot unpacks into .Temp_Video itself.
        File target = new File(getZipDirectory(), ".Temp_Video" + File.separator
                + (zipName.indexOf(".") > 0 ? zipName.substring(0, zipName.lastIndexOf(".")) : ""));
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(target, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // A file entry can come before its folder entry, so the parent folder is created
                // for each file.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of the current entry, not of the whole zip, so
                    // this loop copies exactly one file.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            // Any read or write failure stops the unpack, resets the panel and keeps the zip; the
            // editor is not opened.
            e.printStackTrace();
            downloading = false;
            refreshDownload();
            Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The zip is deleted only after a complete unpack.
        zip.delete();
        downloading = false;
        refreshDownload();
        // The editor receives the same JSON extra this screen was started with.
        startActivity(new Intent(this, VideoEditorActivity.class).putExtra("video_object", videoObject));
    }
}
