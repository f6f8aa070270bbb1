/*
 * Drives the story flow through the real activities under Robolectric: the category list, the
 * frame list, picking and cropping a photo, the editor, saving and the preview screen. The static
 * helpers build the inputs the screens need, which are the category list from the story.json asset
 * and blank PNG files in the cache directory. They also tap rows of RecyclerViews once those rows
 * are laid out. editor() sets up the state the editor needs before it is built, and most editor
 * tests start from it. Started intents and forwarded results stand in for other apps, so each step
 * checks the intent it hands on.
 */
package com.melravex.allvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.melravex.allvideostatus.Activity.HomeActivity;
import com.melravex.allvideostatus.Activity.StoryCategoryListActivity;
import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.melravex.allvideostatus.Activity.StoryListActivity;
import com.melravex.allvideostatus.Activity.StoryPreviewActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import app.adapter.ImageOptionAdapter;
import app.ads.FontLoader;
import app.ads.VideoFeedLoader;
import app.effects.ui.FilterAssets;
import app.model.StoryCategory;
import app.sticker.lib.items.DrawableSticker;
import app.sticker.lib.items.TextSticker;

public class StoriesTest extends AppTest {
    /**
     * Reads the "data" array of the story.json asset's top-level object with Gson and copies it
     * into an ArrayList, which is Serializable and so can go in an intent extra as the category
     * screen expects.
     */
    static ArrayList<StoryCategory> stories() throws Exception {
        InputStreamReader json = new InputStreamReader(RuntimeEnvironment.getApplication().getAssets().open("story.json"));
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(JsonParser.parseReader(json).getAsJsonObject().get("data"), StoryCategory[].class)));
    }

    static File image(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes an all-black RGB PNG of the given size, so a caller can check sizes later:
        // image("photo.png", 300, 400) yields a 300x400 bitmap, which the editor test asserts.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    static void tapRow(Activity activity, int listId, int row, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        // Rows are laid out after setup, so the test waits until the list has more attached
        // children than the row index; getChildAt counts attached children, not adapter positions.
        waitFor(() -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(viewId).performClick();
    }

    static StoryEditorActivity editor() throws Exception {
        // The flag and the photo URI are set before the activity is built, so its setup can see
        // them.
        VideoFeedLoader.photoUnderFrame = true;
        Myapplication.instance.uri = Uri.fromFile(image("photo.png", 300, 400));
        // The frame passed as "position" is the image of the first frame in the first category.
        String frame = stories().get(0).getData().get(0).getImage();
        StoryEditorActivity editor = Robolectric.buildActivity(StoryEditorActivity.class, new Intent().putExtra("position", frame)).setup().get();
        // Waits until the spinner is gone and the photo drawable is set, so callers start from a
        // loaded editor.
        waitFor(() -> editor.loadProgressBar.getVisibility() == View.GONE && editor.scaledImageView.getDrawable() != null);
        return editor;
    }

    @Test
    public void categoryTapOpensItsFrames() throws Exception {
        ArrayList<StoryCategory> stories = stories();
        StoryCategoryListActivity activity = Robolectric.buildActivity(StoryCategoryListActivity.class, new Intent().putExtra("data", stories)).setup().get();
        // Row 1 is the second category, so the title and data count are compared against
        // stories.get(1).
        tapRow(activity, R.id.rvGame, 1, R.id.layout_main);
        Intent next = nextStarted(activity);
        assertEquals(StoryListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(stories.get(1).getName(), next.getStringExtra("title"));
        assertEquals(stories.get(1).getData().size(), ((ArrayList<?>) next.getSerializableExtra("data")).size());
    }

    @Test
    public void frameTapPicksAndCropsPhotoThenOpensEditor() throws Exception {
        StoryCategory category = stories().get(0);
        StoryListActivity activity = Robolectric.buildActivity(StoryListActivity.class,
                new Intent().putExtra("data", category.getData()).putExtra("title", category.getName())).setup().get();
        tapRow(activity, R.id.rvGame, 1, R.id.cv_video_list);
        ShadowActivity shadow = shadowOf(activity);
        // The frame tap first asks for a photo with ACTION_GET_CONTENT, and the test answers as a
        // picker would with a 400x300 file.
        Intent pick = waitFor(shadow::getNextStartedActivityForResult).intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image("picked.png", 400, 300))));
        Intent crop = waitFor(shadow::getNextStartedActivityForResult).intent;
        // The crop intent is run through a real UCropActivity, and its result code and intent are
        // passed back to the list screen unchanged.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // getNextStartedActivity takes one intent from the queue on each call, and this test skips
        // any that are not for the editor. filterEquals compares component, action, data and
        // categories but not extras.
        Intent next = waitFor(() -> {
            Intent started = shadow.getNextStartedActivity();
            return started != null && new Intent(activity, StoryEditorActivity.class).filterEquals(started) ? started : null;
        });
        assertEquals(category.getData().get(1).getImage(), next.getStringExtra("position"));
        // The cropped output URI must end up as the app-wide photo URI that editor() otherwise
        // sets by hand.
        assertEquals(shadowOf(cropper).getResultIntent().getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI), Myapplication.instance.uri);
    }

    @Test
    public void editorShowsFrameAndPhotoAndTakesStickers() throws Exception {
        StoryEditorActivity editor = editor();
        assertNotNull(editor.imageView.getDrawable());
        Bitmap photo = ((BitmapDrawable) editor.scaledImageView.getDrawable()).getBitmap();
        // The photo shown is the 300x400 file from editor(), so the editor keeps its size.
        assertEquals("300x400", photo.getWidth() + "x" + photo.getHeight());
        // Editor row 1 adds a text sticker. Typing and the size bar then update that same sticker.
        tapRow(editor, R.id.rvEditor, 1, R.id.rlevent);
        TextSticker text = (TextSticker) editor.stickerView.getCurrentSticker();
        ((EditText) editor.findViewById(R.id.etText)).setText("Hello");
        ((SeekBar) editor.findViewById(R.id.sbTextSize)).setProgress(40);
        assertEquals("Hello", text.text);
        // Text size is the bar's progress times the sticker's density: at density 1.0, progress 40
        // gives 40 px.
        assertEquals(40 * text.density, text.textPaint.getTextSize(), 0.01);

        // Row 2 opens the sticker panel. Its first page is found through the ViewPager once that
        // page exists, and tapping its first item adds a drawable sticker and hides the panel.
        tapRow(editor, R.id.rvEditor, 2, R.id.rlevent);
        assertEquals(View.VISIBLE, editor.Llsticker.getVisibility());
        ViewGroup page = waitFor(() -> (ViewGroup) editor.viewPager.findViewById(R.id.rvSticker));
        waitFor(() -> page.getChildCount() > 0);
        page.getChildAt(0).performClick();
        assertTrue(editor.stickerView.getCurrentSticker() instanceof DrawableSticker);
        assertEquals(View.GONE, editor.Llsticker.getVisibility());

        // Row 3 shows the frame options. Tapping option 1 must put borderDrawables[1] itself
        // (assertSame) on the frame view.
        tapRow(editor, R.id.rvEditor, 3, R.id.rlevent);
        tapRow(editor, R.id.rvModule, 1, R.id.imgblend);
        assertSame(FontLoader.getInstance().borderDrawables[1], editor.frameImage.getDrawable());
        // the same options in their crop rows
        ImageOptionAdapter crops = new ImageOptionAdapter(editor, FontLoader.getInstance().borderDrawables, 1);
        // A mode-1 adapter is bound by hand to row 1 to check that the crop row shows the same
        // drawable.
        RecyclerView.ViewHolder row = crops.onCreateViewHolder(editor.editorRecycler, 0);
        crops.onBindViewHolder(row, 1);
        assertSame(FontLoader.getInstance().borderDrawables[1], ((ImageView) row.itemView.findViewById(R.id.cropitem)).getDrawable());

        tapRow(editor, R.id.rvEditor, 4, R.id.rlevent);
        editor.transparencySeekBar.setProgress(40);
        // Transparency progress 40 on the bar gives an alpha of 0.4 on the frame image.
        assertEquals(0.4f, editor.imageView.getAlpha(), 0.001);

        // After two back presses, the yes button of the latest dialog finishes the editor.
        editor.onBackPressed();
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void sketchAndFilterResultsComeBackIntoTheEditor() throws Exception {
        StoryEditorActivity editor = editor();
        // Both the sketch and texture buttons sit in the panel of row 0, so it is reopened on each
        // pass.
        for (int button : new int[]{R.id.llsketchful, R.id.lltexture}) {
            tapRow(editor, R.id.rvEditor, 0, R.id.rlevent);
            editor.findViewById(button).performClick();
            // Each button must start an activity for result with request code 101. That activity
            // is built from the component named in the intent, so the test covers both screens
            // with one loop.
            ShadowActivity.IntentForResult open = waitFor(shadowOf(editor)::getNextStartedActivityForResult);
            assertEquals(101, open.requestCode);
            Activity screen = Robolectric.buildActivity(Class.forName(open.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), open.intent).setup().get();
            screen.findViewById(R.id.img_confirm).performClick();
            waitFor(screen::isFinishing);
            shadowOf(editor).receiveResult(open.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            // assertSame requires the editor to show the very bitmap held by FilterAssets, not a
            // copy.
            assertSame(FilterAssets.getInstance().bitmap, ((BitmapDrawable) editor.scaledImageView.getDrawable()).getBitmap());
        }
    }

    @Test
    public void saveWritesScaledJpegAndOpensPreview() throws Exception {
        StoryEditorActivity editor = editor();
        editor.doneButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The 2x option is chosen before save, so the written JPEG must be exactly twice the Rlimg
        // view: a 300x400 view gives 600x800.
        dialog.findViewById(R.id.btn_save_2_x).performClick();
        dialog.findViewById(R.id.btn_save_image).performClick();
        Intent next = nextStarted(editor);
        assertEquals(StoryPreviewActivity.class.getName(), next.getComponent().getClassName());
        BufferedImage saved = ImageIO.read(new File(next.getStringExtra("path")));
        assertEquals(editor.Rlimg.getWidth() * 2, saved.getWidth());
        assertEquals(editor.Rlimg.getHeight() * 2, saved.getHeight());
    }

    @Test
    public void saveDialogCancelledOrUnwritableKeepsTheEditor() throws Exception {
        StoryEditorActivity editor = editor();
        editor.doneButton.performClick();
        ShadowDialog.getLatestDialog().cancel();
        // Cancel callbacks are posted, so the main looper is idled before the sticker handles are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.stickerView.handlingHidden);

        // the story folder can't be made: a file holds its name
        String app = editor.getString(R.string.app_name);
        // A plain file named after the app sits where the story folder would be, so the folder
        // can't be made and save must fail with a toast while the editor stays open.
        assertTrue(new File(Environment.getExternalStorageDirectory(), app).createNewFile());
        editor.doneButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void previewSharesImageOrSaysAppNotFound() throws Exception {
        File story = new File(Environment.getExternalStorageDirectory(), "story.jpg");
        // A 90x160 JPEG on external storage stands in for a saved story. The "direct" extra is
        // false.
        ImageIO.write(new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "jpg", story);
        StoryPreviewActivity preview = Robolectric.buildActivity(StoryPreviewActivity.class,
                new Intent().putExtra("path", story.getAbsolutePath()).putExtra("direct", false)).setup().get();
        preview.findViewById(R.id.Slfb).performClick();
        // The first tap asks for the storage permission. Denying it in the result callback brings
        // up the explaining alert.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(preview).getLastRequestedPermission().requestedPermissions[0]);
        preview.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("If you don't give permission you can't save or share it.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preview.findViewById(R.id.Slshare).performClick();
        // The share tap starts an intent that holds the ACTION_SEND image intent in EXTRA_INTENT,
        // as a chooser does. Its stream URI comes from the app's provider authority.
        Intent send = shadowOf(preview).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("com.melravex.allvideostatus.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        // From here on, Robolectric fails any start that no installed activity resolves, so the
        // WhatsApp tap must end in the not-found toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        preview.findViewById(R.id.Slwhtsup).performClick();
        assertEquals("Whatsapp App not found.Please intsall it", ShadowToast.getTextOfLatestToast());
        preview.onBackPressed();
        // Back from the preview starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), nextStarted(preview).getComponent().getClassName());
    }
}
