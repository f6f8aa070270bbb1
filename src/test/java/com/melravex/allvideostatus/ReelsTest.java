/*
 * Exercises the reel feed, the reel player and the funny-video player end to end against the test
 * server reached through server.baseUrl(). The helpers chain the real launch path. fromHome runs
 * splash and home and presses a home button. reelList and reelPlayer build the list and the player
 * from the intents those screens start. page, video and playing inspect the first RecyclerView
 * child of a player. VideoFeedLoader keeps its lists in static fields, so newProcess empties them
 * before every test, and a test can call it again to act as a restarted app.
 */
package com.melravex.allvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;
import com.melravex.allvideostatus.Activity.HomeActivity;
import com.melravex.allvideostatus.Activity.Kwai_ActivitySkip;
import com.melravex.allvideostatus.Activity.ReelVideoListActivity;
import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;
import com.melravex.allvideostatus.Activity.SplashScreenActivity;
import com.melravex.allvideostatus.Activity.VideoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.VideoFeedLoader;
import app.model.MediaInfo;

/** Reels and funny videos: feeds, player pages, like, shuffle, download, share, back, permissions. */
public class ReelsTest extends AppTest {
    @Before
    public void newProcess() {
        // savedItems gets a new list and prefetchItems is emptied, and the empty prefetch list is
        // what makes the next fromHome create the splash again.
        VideoFeedLoader.savedItems = new ArrayList<>();
        VideoFeedLoader.prefetchItems.clear();
    }

    /** The start: splash (feed endpoints, funny-video prefetch), home (feed sign-up), then a home button. */
    static Intent fromHome(int button) {
        // The splash only runs when nothing is prefetched yet, that is, after newProcess; a test
        // that refills prefetchItems by hand skips it. The splash must hand over to the skip
        // screen.
        if (VideoFeedLoader.prefetchItems.isEmpty()) {
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
            assertEquals(Kwai_ActivitySkip.class.getName(), nextStarted(splash).getComponent().getClassName());
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home counts as ready only once all eight prefetched clips are in and sign-up has stored
        // an Id under "UserId"; the button is pressed after both.
        waitFor(() -> VideoFeedLoader.prefetchItems.size() == 8 && home.getSharedPreferences("UserId", Context.MODE_PRIVATE).getString("Id", null) != null);
        home.findViewById(button).performClick();
        return nextStarted(home);
    }

    static ReelVideoListActivity reelList(int button) {
        ReelVideoListActivity list = Robolectric.buildActivity(ReelVideoListActivity.class, fromHome(button)).setup().get();
        // the first page, then the next one as binding reaches the last card
        waitFor(() -> VideoFeedLoader.feedItems.size() == 8 && ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildCount() > 1);
        return list;
    }

    static ReelVideoPlayerActivity reelPlayer() {
        ReelVideoListActivity list = reelList(R.id.btn_popular_video);
        // Child 1 is tapped, and the caption check below ties that card to the position the intent
        // carries instead of assuming a fixed offset between child index and feed index.
        View card = ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(1);
        card.performClick();
        Intent open = nextStarted(list);
        int position = open.getIntExtra("position", -1);
        assertEquals(VideoFeedLoader.feedItems.get(position).caption, ((TextView) card.findViewById(R.id.username)).getText());
        ReelVideoPlayerActivity player = Robolectric.buildActivity(ReelVideoPlayerActivity.class, open).setup().get();
        // The player is usable once it reports the tapped position as selected and its first page
        // is playing.
        waitFor(() -> player.selectedIndex == position && playing(player));
        return player;
    }

    static FunPlayerActivity fun(Intent intent) {
        FunPlayerActivity fun = Robolectric.buildActivity(FunPlayerActivity.class, intent).setup().get();
        waitFor(() -> playing(fun));
        return fun;
    }

    static View page(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(0);
    }

    static VideoView video(View page) {
        return page.findViewById(R.id.video_view);
    }

    static boolean playing(Activity a) {
        // Returns false while the RecyclerView has no first child yet, so this can be polled
        // before any page is bound.
        return page(a) != null && video(page(a)).isPlaying();
    }

    static String uri(View page) {
        return shadowOf(video(page)).getVideoURIString();
    }

    static List<MediaInfo> saved() {
        // Likes persist as JSON under "MyObject" in the default preferences. The "[]" default
        // turns a key that was never written into an empty list rather than null.
        return new com.google.gson.Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("MyObject", "[]"), new app.ads.FeedListType().getType());
    }

    static int icon(Activity a, int id) {
        // getCreatedFromResId gives the drawable resource the ImageView was set from, which lets
        // the like state be compared with R.drawable ids.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void dragUp(View v) {
        // Sends one upward drag at x = 20, and all events share a single timestamp. For a
        // 1000-pixel view the sequence is DOWN at 990, MOVE to 960, MOVE to 10 and UP at 10, a
        // 980-pixel drag. The tests expect this to move a player on by one page.
        long t = SystemClock.uptimeMillis();
        int h = v.getHeight();
        int[][] moves = {{MotionEvent.ACTION_DOWN, h - 10}, {MotionEvent.ACTION_MOVE, h - 40}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}};
        for (int[] m : moves) v.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 20, m[1], 0));
    }

    @Test
    public void reelListFillsFromTheStatusFeedAndTheVideoFeed() {
        ReelVideoListActivity list = reelList(R.id.btn_popular_video);
        assertTrue(VideoFeedLoader.useRetrofit);
        // pageIndex 2 shows that the second page was fetched after the first.
        assertEquals(2, VideoFeedLoader.pageIndex);
        assertEquals(1, list.adapter.getItemViewType(0)); // ad slot (no ad loads)
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // The first visible card is bound to feed item 1, and that item's path must point to a
        // clip under the server's /media/videos/.
        assertEquals(VideoFeedLoader.feedItems.get(1).caption, ((TextView) grid.getChildAt(0).findViewById(R.id.username)).getText());
        assertTrue(VideoFeedLoader.feedItems.get(1).path.startsWith(server.baseUrl() + "/media/videos/"));
        // a tab takes the highlight
        list.findViewById(R.id.tabThree).performClick();
        assertEquals(R.drawable.buble, shadowOf(list.findViewById(R.id.tabThree).getBackground()).getCreatedFromResId());

        // the video feed signs in with the credentials that home's sign-up stored
        reelList(R.id.btn_tiktokvideo);
        // The TikTok button turns useRetrofit off, and "Asha" is the first caption its feed
        // returns.
        assertFalse(VideoFeedLoader.useRetrofit);
        assertEquals("Asha", VideoFeedLoader.feedItems.get(0).caption);
    }

    @Test
    public void failedFeedPageClosesTheLoadingDialog() throws Exception {
        ReelVideoListActivity list = reelList(R.id.btn_popular_video);
        // The test waits until the loader will accept another fetch. It then points urlPrefix at a
        // host under the reserved .example domain so the next page request fails. The callback
        // receives true on failure, and by then the loading dialog must be closed.
        waitFor(() -> VideoFeedLoader.canFetch);
        VideoFeedLoader.urlPrefix = "http://status.example/api/status/none/";
        boolean[] failed = {false};
        VideoFeedLoader.loadFeed(f -> failed[0] = f, list);
        waitFor(() -> failed[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappedReelOpensThePlayerThereAndPagesPlayAndPause() {
        ReelVideoPlayerActivity player = reelPlayer();
        int at = player.selectedIndex;
        View first = page(player);
        assertEquals(VideoFeedLoader.feedItems.get(at).path, uri(first));
        // the page's own listeners: ready hides the overlay, first frame hides the thumbnail, a tap pauses
        shadowOf(video(first)).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, player.progressLayout.getVisibility());
        // VideoView holds its info listener in the private field mOnInfoListener, so it is read by
        // reflection.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(video(first), "mOnInfoListener");
        info.onInfo(new MediaPlayer(), MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // A second of main-looper time lets anything posted by the rendering-start callback finish
        // before the thumbnail alpha is checked at 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, first.findViewById(R.id.img_thumb).getAlpha(), 0f);
        first.findViewById(R.id.img_play).performClick();
        assertFalse(video(first).isPlaying());
        // The second tap resumes playback, so the drag starts from a playing page and the test can
        // show that the old page stops.
        first.findViewById(R.id.img_play).performClick();

        dragUp(player.findViewById(R.id.recycler));
        // After one drag the player must sit on at + 1, play that clip and have paused the first
        // page.
        waitFor(() -> player.selectedIndex == at + 1 && playing(player));
        assertFalse(video(first).isPlaying());
        assertEquals(VideoFeedLoader.feedItems.get(at + 1).path, uri(page(player)));
    }

    @Test
    public void funnyVideosPlayThePrefetchedList() {
        FunPlayerActivity fun = fun(fromHome(R.id.btn_funnyvideo));
        // assertSame proves the player uses the prefetched list object itself, not a copy; the
        // shuffle test relies on this when it checks the reorder in place.
        assertSame(VideoFeedLoader.prefetchItems, fun.videoList);
        assertEquals(8, fun.videoList.size());
        assertEquals(fun.videoList.get(0).path, uri(page(fun)));
        dragUp(fun.findViewById(R.id.recycler));
        waitFor(() -> fun.selectedIndex == 1 && playing(fun));
        assertEquals(fun.videoList.get(1).path, uri(page(fun)));
    }

    @Test
    public void likeIsSavedAndLikedVideosOpenTheSavedList() {
        FunPlayerActivity fun = fun(fromHome(R.id.btn_funnyvideo));
        fun.findViewById(R.id.btn_likevideo).performClick();
        // With nothing liked yet, the liked-videos button only shows a toast.
        assertEquals("No Videos found", ShadowToast.getTextOfLatestToast());
        fun.findViewById(R.id.img_like).performClick();
        assertEquals(fun.videoList.get(0).path, saved().get(0).path);
        assertEquals(R.drawable.ic_like, icon(fun, R.id.img_like));

        // a new process opening the funny videos first reads the likes before it writes any
        List<MediaInfo> items = new ArrayList<>(fun.videoList);
        // Second process: the statics are reset and the prefetched clips are put back by hand, so
        // no splash runs, and the player is opened with an empty intent.
        newProcess();
        VideoFeedLoader.prefetchItems.addAll(items);
        FunPlayerActivity again = fun(new Intent());
        again.findViewById(R.id.btn_likevideo).performClick();
        // With one stored like, the button now starts another FunPlayerActivity that shows only
        // the liked clip and hides its own liked-videos button.
        Intent liked = nextStarted(again);
        FunPlayerActivity likedList = fun(liked);
        assertEquals(1, likedList.videoList.size());
        assertEquals(View.GONE, likedList.findViewById(R.id.btn_likevideo).getVisibility());
        // Unliking in the first player removes the only stored entry and switches its icon back to
        // ic_unlike.
        again.findViewById(R.id.img_like).performClick();
        assertEquals(0, saved().size());
        assertEquals(R.drawable.ic_unlike, icon(again, R.id.img_like));
    }

    @Test
    public void shuffleReordersTheListInPlace() {
        FunPlayerActivity fun = fun(fromHome(R.id.btn_funnyvideo));
        List<MediaInfo> list = fun.videoList, before = new ArrayList<>(list);
        // A shuffle may return the same order; for 8 clips that is 1 chance in 40320 per click.
        // Each button is therefore pressed up to five times until the order changes.
        for (int i = 0; i < 5 && before.equals(list); i++) fun.findViewById(R.id.trend).performClick();
        assertNotEquals(before, list);
        before = new ArrayList<>(list);
        for (int i = 0; i < 5 && before.equals(list); i++) fun.findViewById(R.id.popular).performClick();
        assertNotEquals(before, list);
        assertSame(list, fun.videoList);
        // Idling lets the first page rebind, so it shows the new first clip.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.get(0).path, uri(page(fun)));
    }

    @Test
    public void downloadSavesThePageVideo() {
        FunPlayerActivity fun = fun(fromHome(R.id.btn_funnyvideo));
        fun.findViewById(R.id.img_Download).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image save at:"));
        // The toast text after the fixed "Image save at:" prefix is the saved file's path.
        File file = new File(ShadowToast.getTextOfLatestToast().substring("Image save at:".length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Funny video"), file.getParentFile());
        String url = fun.videoList.get(0).path;
        // The URL's part after "/media" is resolved under stubs/server/media, so
        // ".../media/videos/x.mp4" becomes stubs/server/media/videos/x.mp4. The downloaded file
        // must have that file's length.
        assertEquals(new File("stubs/server/media" + url.substring(url.indexOf("/media") + 6)).length(), file.length());
        assertEquals("100 %", VideoFeedLoader.getInstance().downloadText.getText().toString());
        // a clip the server no longer has: no file is reported
        fun.videoList.get(0).path = server.baseUrl() + "/media/videos/gone.mp4";
        fun.findViewById(R.id.img_Download).performClick();
        // The progress dialog closing marks the end of the failed download, and only then is the
        // toast read.
        waitFor(() -> !VideoFeedLoader.getInstance().dialog.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheVideoOrAsksToInstallTheApp() {
        ReelVideoPlayerActivity player = reelPlayer();
        player.findViewById(R.id.img_Share).performClick();
        // The started intent is a chooser, and the SEND intent itself is its EXTRA_INTENT.
        Intent send = nextStarted(player).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The clip goes out as a content URI from the app's provider authority, with the store
        // link as the text.
        assertEquals("com.melravex.allvideostatus.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(".mp4"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melravex.allvideostatus"));
        // a clip the server no longer has: nothing is shared
        player.downloadVideo(server.baseUrl() + "/media/videos/gone.mp4", 1, "", "");
        waitFor(() -> !VideoFeedLoader.getInstance().dialog.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // A failed download must not be followed by any share intent.
        assertNull(shadowOf(player).getNextStartedActivity());

        player.findViewById(R.id.img_Facebook).performClick();
        // Facebook is not installed in the test package manager, so its button only toasts. Once
        // com.whatsapp is registered as installed, the WhatsApp share intent targets that package.
        waitFor(() -> "Please Install Facebook".equals(ShadowToast.getTextOfLatestToast()));
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(player.getPackageManager()).installPackage(whatsapp);
        player.findViewById(R.id.img_Whatsapp).performClick();
        assertEquals("com.whatsapp", ((Intent) nextStarted(player).getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    @Test
    public void themeButtonsGoBackToAllTemplates() {
        FunPlayerActivity fun = fun(fromHome(R.id.btn_funnyvideo));
        fun.findViewById(R.id.Tvtexttheme).performClick();
        assertEquals(VideoListActivity.class.getName(), nextStarted(fun).getComponent().getClassName());
        waitFor(fun::isFinishing);
    }

    @Test
    public void playerAsksForStorageUntilGranted() {
        FunPlayerActivity fun = fun(fromHome(R.id.btn_funnyvideo));
        Intent ask = shadowOf(fun).getNextStartedActivity();
        // The first player launch starts a permission request for read storage, write storage and
        // camera.
        assertEquals(ASK, ask.getAction());
        assertEquals(List.of("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"),
                List.of(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        // After only WRITE_EXTERNAL_STORAGE is granted, a new player starts nothing, so that one
        // grant is enough to stop the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        FunPlayerActivity again = fun(new Intent());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
