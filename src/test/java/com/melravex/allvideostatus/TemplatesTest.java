/*
 * Exercises the video template screens against the test server: the full list with its sort tabs
 * and filter popup, the category grid, one category's list, load failures with try-again, and the
 * preview that downloads and unpacks a template zip. Loads are async, so each step waits until the
 * list a screen shows is replaced by a new object, checked by identity. allTemplates() builds the
 * full list once MediaRegistry holds a fresh list and the adapter shows that same list. category()
 * builds one category's screen from a JSON CategoryItem. Tests that change the network state or
 * the server property set them back before they end.
 */
package com.melravex.allvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melravex.allvideostatus.Activity.CategoryWiseVideoActivity;
import com.melravex.allvideostatus.Activity.VideoCategoryListActivity;
import com.melravex.allvideostatus.Activity.VideoEditorActivity;
import com.melravex.allvideostatus.Activity.VideoListActivity;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import app.ads.MediaRegistry;
import app.model.CategoryItem;
import app.model.VideoTemplate;

/** Video templates: all templates, categories, one category, preview and download. */
public class TemplatesTest extends AppTest {
    /** Taps the view and returns the titles of the list that replaces the one shown. */
    static List<String> reload(View tap, Supplier<List<VideoTemplate>> shown) {
        // Keeps the current list by reference. A reload counts only when the supplier returns
        // another object, so sorting the same list in place would not end the wait.
        List<VideoTemplate> before = shown.get();
        tap.performClick();
        waitFor(() -> shown.get() != before);
        List<String> titles = new ArrayList<>();
        for (VideoTemplate t : shown.get()) titles.add(t.getTitle());
        return titles;
    }

    static VideoListActivity allTemplates() {
        Supplier<List<VideoTemplate>> shown = () -> MediaRegistry.getInstance().templates;
        // The registry list from before the build is kept, so an earlier test's list can't end the
        // wait.
        List<VideoTemplate> before = shown.get();
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // The wait ends only when the registry holds a new list and the adapter shows that very
        // list.
        waitFor(() -> shown.get() != before && a.adapter != null && a.adapter.videos == shown.get());
        return a;
    }

    static int visible(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void allTemplatesLoadAndSortTabsReload() {
        VideoListActivity a = allTemplates();
        Supplier<List<VideoTemplate>> shown = () -> a.adapter.videos;
        assertEquals(11, shown.get().size()); // 12 in the catalogue, "Lockdown Diaries" dropped
        assertEquals("Morning Prayer", shown.get().get(0).getTitle());
        RecyclerView grid = a.findViewById(R.id.rv_video_list);
        // The grid's first cell must show the same first title as the adapter's list.
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals("Morning Prayer", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_video_name)).getText());

        // Random order can't be predicted, so only the count and the tab indicators are checked.
        assertEquals(11, reload(a.findViewById(R.id.layout_random), shown).size());
        assertEquals(View.VISIBLE, visible(a, R.id.tvrandom));
        assertEquals(View.GONE, visible(a, R.id.tvlatest));
        assertEquals("Viral Beat", reload(a.findViewById(R.id.layout_popular), shown).get(0));
        assertEquals("Morning Prayer", reload(a.findViewById(R.id.layout_latest), shown).get(0));
        // The latest and oldest tabs give opposite orders, starting with "Morning Prayer" and
        // "Heart Beats".
        assertEquals("Heart Beats", reload(a.findViewById(R.id.layout_oldest), shown).get(0));
        assertEquals(View.VISIBLE, visible(a, R.id.tvold));

        // the toolbar's filter (android:onClick="handleClick") opens the popup; its rows sort as the tabs do
        a.findViewById(R.id.img_filter).performClick();
        // The filter popup is fetched from the application shadow as the latest popup window. Its
        // popular row reloads the list and moves the indicator off the oldest tab.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Viral Beat", reload(popup.findViewById(R.id.layout_popular), shown).get(0));
        assertEquals(View.VISIBLE, visible(a, R.id.tvpopular));
        assertEquals(View.GONE, visible(a, R.id.tvold));

        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void categoryGridTapOpensThatCategory() {
        VideoListActivity a = allTemplates();
        a.findViewById(R.id.category_btn).performClick();
        Intent grid = nextStarted(a);
        assertEquals(VideoCategoryListActivity.class.getName(), grid.getComponent().getClassName());

        VideoCategoryListActivity c = Robolectric.buildActivity(VideoCategoryListActivity.class, grid).setup().get();
        RecyclerView rv = c.findViewById(R.id.rv_category_list);
        // Waits for two rows, since row 1 is the one the test taps.
        waitFor(() -> rv.getChildCount() > 1);
        assertEquals("Birthday", ((TextView) rv.getChildAt(1).findViewById(R.id.text_category_title)).getText());
        rv.getChildAt(1).findViewById(R.id.layout_main).performClick();
        Intent one = nextStarted(c);
        assertEquals(CategoryWiseVideoActivity.class.getName(), one.getComponent().getClassName());
        // The tapped "Birthday" row passes a Serializable CategoryItem with id 2 to the
        // one-category screen.
        assertEquals(2, ((CategoryItem) one.getSerializableExtra("categoryObject")).getId());
    }

    static CategoryWiseVideoActivity category(String json) {
        // Gson builds the CategoryItem from the given JSON, so tests choose a category by id and
        // name only.
        Intent intent = new Intent().putExtra("categoryObject", new Gson().fromJson(json, CategoryItem.class));
        CategoryWiseVideoActivity c = Robolectric.buildActivity(CategoryWiseVideoActivity.class, intent).setup().get();
        // The adapter is set once the category's templates arrive.
        waitFor(() -> c.adapter != null);
        return c;
    }

    @Test
    public void oneCategoryLoadsItsTemplatesWithoutBlockedTitles() {
        CategoryWiseVideoActivity trending = category("{\"id\":9,\"name\":\"Trending\"}");
        // the category has "Lockdown Diaries" and "Viral Beat": the blocked title is dropped from this list
        assertEquals(1, trending.adapter.videos.size());
        assertEquals("Viral Beat", trending.adapter.videos.get(0).getTitle());
        assertEquals("Trending", ((TextView) trending.findViewById(R.id.text_title)).getText());
        // The spinner is hidden once the list has loaded.
        assertEquals(View.GONE, visible(trending, R.id.progress_video_list));

        // Love has two templates: newest first, and the popup's "oldest" row turns the order round
        CategoryWiseVideoActivity c = category("{\"id\":1,\"name\":\"Love\"}");
        Supplier<List<VideoTemplate>> shown = () -> c.adapter.videos;
        // With newest first, "Together" heads Love's two templates.
        assertEquals("Together", shown.get().get(0).getTitle());
        c.findViewById(R.id.ib_filter).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(List.of("Heart Beats", "Together"), reload(popup.findViewById(R.id.layout_oldest), shown));
        assertEquals(View.VISIBLE, visible(c, R.id.tvold));
        assertEquals(View.GONE, visible(c, R.id.tvlatest));
        c.findViewById(R.id.ib_back).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void offlineShowsTryAgainWhichReloadsOnceOnline() {
        // The full list is loaded once online first, so the later reload starts from a filled
        // registry.
        allTemplates();
        StartTest.setOnline(false);
        VideoListActivity a = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // While offline, the try-again tap keeps the try-again layout on screen.
        a.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.VISIBLE, visible(a, R.id.layout_try_again));
        StartTest.setOnline(true);
        assertEquals(11, reload(a.findViewById(R.id.btn_try_again), () -> MediaRegistry.getInstance().templates).size());
        // After going back online, the try-again tap loads a new registry list, which the adapter
        // shows by identity, and the layout is hidden.
        assertSame(MediaRegistry.getInstance().templates, a.adapter.videos);
        assertEquals(View.GONE, visible(a, R.id.layout_try_again));

        a.loadVideos(false, "unknown"); // an error status (no body) also ends in try-again
        waitFor(() -> visible(a, R.id.layout_try_again) == View.VISIBLE);
        // Whatever way the load fails, the spinner must not stay visible.
        assertEquals(View.GONE, visible(a, R.id.progress_video_list));
    }

    @Test
    public void categoryLoadFailuresHideTheSpinnerAndOfferTryAgain() {
        CategoryWiseVideoActivity c = category("{\"id\":1,\"name\":\"Love\"}");
        c.loadData(false, "unknown"); // an error status ends in the no-data text
        waitFor(() -> visible(c, R.id.text_no_data) == View.VISIBLE);
        assertEquals(View.GONE, visible(c, R.id.progress_video_list));
        System.setProperty("allvideostatus.server", "http://127.0.0.1:1"); // unreachable
        // With the server unreachable, a load fails and must show the try-again layout, not the
        // no-data text.
        c.loadData(false, "newest");
        waitFor(() -> visible(c, R.id.layout_try_again) == View.VISIBLE);
        assertEquals(View.GONE, visible(c, R.id.progress_video_list));
        // The server property is set back to the test server so later loads reach it.
        System.setProperty("allvideostatus.server", server.baseUrl());

        StartTest.setOnline(false);
        Intent intent = new Intent().putExtra("categoryObject", c.category);
        // Built while offline, the screen must show try-again at once. The try-again tap after
        // going online loads Love's two templates.
        CategoryWiseVideoActivity offline = Robolectric.buildActivity(CategoryWiseVideoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, visible(offline, R.id.layout_try_again));
        StartTest.setOnline(true);
        offline.btnTryAgain.performClick();
        waitFor(() -> offline.adapter != null);
        assertEquals(2, offline.adapter.videos.size());
    }

    @Test
    public void previewDownloadsTheZipUnpacksItAndOpensTheEditor() {
        VideoListActivity a = allTemplates();
        RecyclerView grid = a.findViewById(R.id.rv_video_list);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.cv_video_list).performClick();
        Intent preview = nextStarted(a);
        assertEquals(VideoPlayerActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is started with FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((preview.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class, preview).setup().get();
        assertTrue(p.player.getPlayWhenReady()); // the preview video plays
        p.actionButton.performClick();
        // The action button is disabled while the download runs.
        assertFalse(p.actionButton.isEnabled());
        Intent editor = nextStarted(p);
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the same "video_object" JSON the preview got.
        assertEquals(preview.getStringExtra("video_object"), editor.getStringExtra("video_object"));
        // The zip is unpacked under the files directory named by oreo_zip_directory into
        // .Temp_Video/love, and the zip itself is removed. The button is then enabled again.
        File templates = new File(p.getFilesDir(), p.getString(R.string.oreo_zip_directory));
        assertTrue(new File(templates, ".Temp_Video/love/python.json").isFile());
        assertTrue(new File(templates, ".Temp_Video/love/output.mp4").isFile());
        assertFalse(new File(templates, "love.zip").exists());
        assertTrue(p.actionButton.isEnabled());
    }

    @Test
    public void failedDownloadReEnablesTheButton() {
        // The test expects this zip URL to fail to download.
        String template = "{\"id\":1,\"title\":\"Gone\",\"video_url\":\"" + server.baseUrl() + "/media/videos/v1.mp4\",\"zip_url\":\""
                + server.baseUrl() + "/media/templates/gone.zip\"}";
        VideoPlayerActivity p = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent().putExtra("video_object", template)).setup().get();
        p.actionButton.performClick();
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the button is enabled again, the download layout is hidden and
        // no editor is started.
        assertTrue(p.actionButton.isEnabled());
        assertEquals(View.GONE, p.downloadLayout.getVisibility());
        assertNull(shadowOf(p).getNextStartedActivity());
    }
}
