/*
 * Drives VideoEditorActivity end to end against StandInServer. openEditor unpacks the server's
 * love template zip into the app's files dir, then builds the editor with a JSON "video_object"
 * extra and waits for its two image slots. The tests cover tap-to-pause of the preview, replacing
 * a slot through gallery pick and a 9:16 crop, and an ffmpeg export checked with the host's
 * ffprobe tool. They also cover failures from a missing image or a broken config, and the preview
 * and My Creations screens fed mp4s copied from the same zip. ffprobe must be runnable on the
 * host.
 */
package com.melravex.allvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.melravex.allvideostatus.Activity.CreatedVideoPreviewActivity;
import com.melravex.allvideostatus.Activity.HomeActivity;
import com.melravex.allvideostatus.Activity.MyCreationActivity;
import com.melravex.allvideostatus.Activity.VideoEditorActivity;
import com.melravex.allvideostatus.Activity.VideoListActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;


/** The template editor and its ffmpeg export, the created-video preview and My Creations. */
public class EditorTest extends AppTest {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static File template() {
        // The template directory is the oreo_zip_directory string resource followed by
        // ".Temp_Video/love", under the app's files dir.
        return new File(app().getFilesDir(), app().getString(R.string.oreo_zip_directory) + "/.Temp_Video/love");
    }

    /** Unzips the server's template zip where the download leaves it and opens the editor on that template. */
    static VideoEditorActivity openEditor() throws Exception {
        String zipUrl = server.baseUrl() + "/media/templates/love.zip";
        // Created first because Files.copy does not create parent directories.
        template().mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new URL(zipUrl).openStream())) {
            // REPLACE_EXISTING lets an unzip over an existing template overwrite the files instead
            // of throwing.
            for (ZipEntry e; (e = zip.getNextEntry()) != null; )
                Files.copy(zip, new File(template(), e.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The zip_url field points back at the server, the same source the files were unzipped
        // from.
        String json = "{\"id\":101,\"title\":\"Heart Beats\",\"zip\":\"love.zip\",\"zip_url\":\"" + zipUrl + "\"}";
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent(app(), VideoEditorActivity.class).putExtra("video_object", json)).setup().get();
        // The slots fill asynchronously, so the test waits until the list shows the template's two
        // images.
        waitFor(() -> editor.rvImageList.getChildCount() == 2);
        return editor;
    }

    static void touch(View view) {
        // Only an ACTION_DOWN at (1,1) is sent, with no UP. The assertions after each call show
        // this alone toggles playback.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    static String ffprobe(String path, String entries) throws Exception {
        // Selects the first video stream and prints just the requested fields, comma separated and
        // without a section prefix, for example "h264,180,320".
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                "stream=" + entries, "-of", "csv=p=0", path).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        // All output is read before waiting, so the child process cannot stall on a full pipe.
        p.waitFor();
        return out;
    }

    /** A real mp4 (the template's preview) saved in the Created folder as a finished export. */
    static File created(String name) throws Exception {
        // Same Created folder under external storage that the export writes to, named from the
        // app_name string.
        File dir = new File(Environment.getExternalStorageDirectory(), app().getString(R.string.app_name) + "/Created");
        dir.mkdirs();
        File file = new File(dir, name);
        try (ZipInputStream zip = new ZipInputStream(new URL(server.baseUrl() + "/media/templates/love.zip").openStream())) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; )
                if (e.getName().equals("output.mp4")) Files.copy(zip, file.toPath());
        }
        return file;
    }

    @Test
    public void editorShowsSlotsAndLoopsPreview() throws Exception {
        VideoEditorActivity editor = openEditor();
        // Playback is expected to start by itself once READY, so playWhenReady is already true.
        waitFor(() -> editor.simpleExoPlayer.getPlaybackState() == Player.STATE_READY);
        assertTrue(editor.simpleExoPlayer.getPlayWhenReady());
        touch(editor.playerView);
        assertFalse(editor.simpleExoPlayer.getPlayWhenReady());
        touch(editor.playerView);
        assertTrue(editor.simpleExoPlayer.getPlayWhenReady());
    }

    @Test
    public void replacePhotoCropsIntoSlotAndExportAsksToStop() throws Exception {
        VideoEditorActivity editor = openEditor();
        // Child 1 is the second image slot.
        editor.rvImageList.getChildAt(1).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(VideoEditorActivity.PICK_IMAGE_FROM_GALLERY, pick.requestCode);
        // Answers the gallery pick with the template's own img2.jpg.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(template(), "img2.jpg"))));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        CropImageOptions options = crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        assertEquals("9:16", options.aspectRatioX + ":" + options.aspectRatioY);
        // The crop activity is actually run, and its real result code and intent are handed back
        // to the editor.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent cropped = shadowOf(cropper).getResultIntent();
        // The slot's label becomes the string form of the cropped image's Uri.
        assertEquals(((CropImage.ActivityResult) cropped.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).getUri().toString(), editor.images.get(1).label);
        // Once a slot holds an image its plus icon is hidden.
        assertEquals(View.GONE, editor.rvImageList.getChildAt(1).findViewById(R.id.iv_plus).getVisibility());

        // While the export runs, a tap on slot 0 asks first; Yes stops ffmpeg and picks for that slot.
        editor.btnExport.performClick();
        // Tapping a slot while the export runs opens the confirmation dialog instead of the
        // gallery.
        editor.rvImageList.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Changing an image will stop current progress.", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After Yes, the ffmpeg command started by the export is no longer running and the
        // progress panel is gone.
        assertFalse(editor.ffmpeg.isCommandRunning(editor.ffmpegProcess));
        assertEquals(View.GONE, editor.exportPanel.getVisibility());
        assertEquals(VideoEditorActivity.PICK_IMAGE_FROM_GALLERY, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        // cropIndex records slot 0 as the target of the new pick.
        assertEquals(0, editor.cropIndex);
    }

    @Test
    public void exportWritesMp4AndOpensPreview() throws Exception {
        VideoEditorActivity editor = openEditor();
        editor.btnExport.performClick();
        // The progress panel appears synchronously on the click.
        assertEquals(View.VISIBLE, editor.exportPanel.getVisibility());
        // Waits for the preview activity, which is started only after ffmpeg finishes and the
        // toast is shown.
        Intent preview = nextStarted(editor);
        assertEquals("Video Saved in Gallery.", ShadowToast.getTextOfLatestToast());
        // The pattern requires a non-zero percentage: "100 %" matches, "0 %" does not.
        assertTrue(editor.progressText.getText().toString().matches("[1-9]\\d* %"));
        assertEquals(CreatedVideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("filePath");
        // The path prefix is a literal "All Video Status/Created/MyVideo_love_", so the export
        // name continues after the template name.
        assertTrue(path, path.startsWith(new File(Environment.getExternalStorageDirectory(), "All Video Status/Created/MyVideo_love_").getPath()));
        // The export must be an h264 video of 180 by 320 pixels.
        assertEquals("h264,180,320", ffprobe(path, "codec_name,width,height"));
    }

    @Test
    public void failingExportToastsAndBackStopsAndLeaves() throws Exception {
        VideoEditorActivity editor = openEditor();
        // Deleted after the editor has listed it, so the export starts but ffmpeg cannot read the
        // image.
        new File(template(), "img1.jpg").delete();
        editor.btnExport.performClick();
        // String.valueOf turns a missing toast into "null", so startsWith never meets a null
        // before the failure toast arrives.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("onFailure with : "));
        assertEquals(View.GONE, editor.exportPanel.getVisibility());
        // After the failure the export bar is shown again, so export can be retried.
        assertEquals(View.VISIBLE, editor.exportStatusBar.getVisibility());
        editor.btnExport.performClick(); // export works again; while it runs, back asks first
        assertEquals(View.VISIBLE, editor.exportPanel.getVisibility());
        editor.onBackPressed();
        // No keeps the editor open; the later Yes finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void configMissingAKeyFailsTheExportWithoutRunningFfmpeg() throws Exception {
        // Reuses the intent of a first editor, whose openEditor call also unpacked the template.
        Intent intent = openEditor().getIntent();
        File json = new File(template(), "python.json");
        // Renames every "s" key in python.json to "x", so the config lacks a key the export
        // requires.
        Files.writeString(json.toPath(), Files.readString(json.toPath()).replace("\"s\":", "\"x\":"));
        // A fresh editor reads the altered config.
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        waitFor(() -> editor.rvImageList.getChildCount() == 2);
        editor.btnExport.performClick();
        // ffmpegProcess staying null shows no ffmpeg command was launched; the toast names the
        // JSON error instead.
        assertEquals(null, editor.ffmpegProcess);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onFailure with : org.json.JSONException"));
        assertEquals(View.GONE, editor.exportPanel.getVisibility());
    }

    @Test
    public void previewPlaysAndSharesThroughFileProvider() throws Exception {
        String path = created("MyVideo_love_1.mp4").getPath();
        CreatedVideoPreviewActivity preview = Robolectric.buildActivity(CreatedVideoPreviewActivity.class,
                new Intent().putExtra("filePath", path)).setup().get();
        waitFor(() -> preview.player.getPlaybackState() == Player.STATE_READY);
        preview.findViewById(R.id.iv_download).performClick();
        // The download button only reports where the file already lies.
        assertEquals("Video save at: " + path, ShadowToast.getTextOfLatestToast());
        preview.findViewById(R.id.iv_wa).performClick();
        // Without the com.whatsapp package installed, sharing stops at this toast.
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registers the package with the shadow package manager, so the next tap finds it.
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        preview.findViewById(R.id.iv_wa).performClick();
        // The started activity is a chooser whose EXTRA_INTENT carries the actual send intent.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertEquals("com.whatsapp", send.getPackage());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video is shared through a content Uri of the app's FileProvider authority, not a
        // file path.
        assertEquals("com.melravex.allvideostatus.provider", stream.getAuthority());

        preview.findViewById(R.id.ib_back_home).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(preview).getComponent().getClassName());
    }

    @Test
    public void myCreationsListsNewestFirstOrOffersToStart() throws Exception {
        MyCreationActivity empty = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // With no videos in the Created folder the start-creating layout is shown.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_start_creating).getVisibility());
        empty.findViewById(R.id.btn_start_creating).performClick();
        assertEquals(VideoListActivity.class.getName(), nextStarted(empty).getComponent().getClassName());

        File old = created("MyVideo_love_1.mp4"), recent = created("MyVideo_love_2.mp4");
        // The first file is dated 60 s back, so ordering by modification time is deterministic and
        // the recent one comes first.
        old.setLastModified(System.currentTimeMillis() - 60000);
        for (File f : new File[]{old, recent}) {
            // Robolectric's retriever returns only metadata given to it, so each file's real size
            // is read with ffprobe and registered.
            String[] size = ffprobe(f.getPath(), "width,height").split(",");
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
            ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        }
        MyCreationActivity list = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_video_list);
        // Lets the list adapter bind its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.cv_video_list).performClick();
        Intent open = nextStarted(list);
        assertEquals(CreatedVideoPreviewActivity.class.getName(), open.getComponent().getClassName());
        // The first row opens the newer file, confirming newest-first order.
        assertEquals(recent.getPath(), open.getStringExtra("filePath"));
        list.findViewById(R.id.ib_back).performClick();
        assertTrue(list.isFinishing());
    }
}
