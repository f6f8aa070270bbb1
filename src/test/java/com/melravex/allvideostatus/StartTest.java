/*
 * Covers the launch path from splash through the skip screen and the start screen to home, plus
 * the exit and VPN screens and some data handling. Each test builds real activities with
 * Robolectric and reads the intents, toasts and dialogs they leave behind. setOnline fakes the
 * network state. recentGate stores the current time as "mytime" so that home taps pass the gate at
 * once. MediaRegistry and the prefetch list are static, so fresh resets them first. loadedHome,
 * tap and clickable give tests a home whose strips are bound and a way to press a row, whichever
 * view inside it holds the click listener.
 */
package com.melravex.allvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.melravex.allvideostatus.Activity.*;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.List;

import app.ads.MediaRegistry;
import app.ads.VideoFeedLoader;
import app.listeners.HomeVideoListCallback;
import app.model.CategoryItem;
import app.model.MediaInfo;
import app.model.VideoTemplate;
import app.prefs.PrefsHelper;
import app.util.MarkLimitInputStream;
import okhttp3.ResponseBody;
import retrofit2.Response;

/** The start of the app: splash, skip, start screen, home, exit, VPN block and the data starts. */
public class StartTest extends AppTest {
    @Before
    public void fresh() {
        // Resetting both makes each test start with no registry and no prefetched clips, so counts
        // such as 8 clips or 10 categories come from this test's own loads.
        MediaRegistry.instance = null;
        VideoFeedLoader.prefetchItems.clear();
    }

    @Test
    public void launchOpensSkipScreenAndPrefetchesFunnyVideos() throws Exception {
        SplashScreenActivity splash = start(SplashScreenActivity.class);
        assertEquals(Kwai_ActivitySkip.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash finishes at once but its prefetch keeps going. Each clip's path must be a
        // server video URL equal to its url field.
        waitFor(() -> VideoFeedLoader.prefetchItems.size() == 8);
        MediaInfo clip = VideoFeedLoader.prefetchItems.get(0);
        assertTrue(clip.path.startsWith(server.baseUrl() + "/media/videos/"));
        assertEquals(clip.path, clip.url);
    }

    @Test
    public void splashLeftWithBackOpensNothingLater() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).create();
        splash.get().onBackPressed();
        splash.destroy();
        // Eleven seconds covers the splash's 10-second wait. A splash left with back and destroyed
        // must start nothing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashWhoseAdLoadedInTheBackgroundGoesOnAfter10s() {
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).create();
        AdListener[] listener = new AdListener[1];
        // The ad is replaced by a subclass that captures its listener instead of registering it,
        // so the test can fire onAdLoaded whenever it chooses.
        splash.get().interstitialAd = new InterstitialAd(splash.get()) {
            @Override
            public void setAdListener(AdListener adListener) {
                listener[0] = adListener;
            }
        };
        splash.start().resume().pause().stop();
        idle();
        // The ad loads only after the splash was paused and stopped, and 11 seconds later the skip
        // screen must still be started.
        listener[0].onAdLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(Kwai_ActivitySkip.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipPassesTheGateToTheStartScreenOrToastsOffline() throws Exception {
        Kwai_ActivitySkip skip = start(Kwai_ActivitySkip.class);
        setOnline(false);
        // Offline, the skip button only toasts; the same tap online starts the start screen.
        skip.findViewById(R.id.btnSkip).performClick();
        assertEquals("Please Connect The Internet", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        skip.findViewById(R.id.btnSkip).performClick();
        assertEquals(F_A_Z310HomeActivity.class.getName(), nextStarted(skip).getComponent().getClassName());
    }

    @Test
    public void startScreenStartsHomeSharesShowsPrivacyRatesAndAsksOnBack() throws Exception {
        F_A_Z310HomeActivity start = start(F_A_Z310HomeActivity.class);
        start.findViewById(R.id.iv_start).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.iv_shre).performClick();
        Intent send = nextStarted(start).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.melravex.allvideostatus"));
        start.findViewById(R.id.privacy).performClick();
        Intent privacy = nextStarted(start);
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) policy.findViewById(R.id.tv_privacy)).getText().toString());
        start.onBackPressed();
        assertEquals(ExitAppActivity.class.getName(), nextStarted(start).getComponent().getClassName());
        start.findViewById(R.id.iv_rate).performClick();
        // Rate first sends a market: URI.
        assertEquals("market://details?id=com.melravex.allvideostatus", nextStarted(start).getDataString());
        // No store app: rate falls back to the store's web page.
        String web = "http://play.google.com/store/apps/details?id=com.melravex.allvideostatus";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves. The market intent therefore fails, and rate must fall back to the
        // web page, which the fake browser resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start.findViewById(R.id.iv_rate).performClick();
        assertEquals(web, nextStarted(start).getDataString());
    }

    @Test
    public void startScreenOfflineDialogRetriesAndClosesOnceOnline() throws Exception {
        setOnline(false);
        start(F_A_Z310HomeActivity.class);
        // offlineDialog is a static field that a later start overwrites, so each dialog is kept in
        // a local variable first.
        Dialog dialog = F_A_Z310HomeActivity.offlineDialog;
        assertTrue(dialog.isShowing());
        // Retry while offline toasts and keeps the dialog open; the same tap while online closes
        // it.
        dialog.findViewById(R.id.img_views).performClick();
        assertEquals("Please Connect Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        setOnline(true);
        dialog.findViewById(R.id.img_views).performClick();
        assertFalse(dialog.isShowing());
        // The connectivity receiver closes it as well.
        setOnline(false);
        start(F_A_Z310HomeActivity.class);
        Dialog second = F_A_Z310HomeActivity.offlineDialog;
        setOnline(true);
        // Only the connectivity broadcast changes here, and idling delivers it so the receiver can
        // close the second dialog.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void startScreenLeftOfflineStopsListeningForTheNetwork() {
        setOnline(false);
        Robolectric.buildActivity(F_A_Z310HomeActivity.class).setup().destroy();
        // Destroying the offline start screen must unregister its connectivity receiver, leaving
        // none for CONNECTIVITY_ACTION.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void homeFillsItsStripsFromTheServer() throws Exception {
        HomeActivity home = loadedHome();
        List<CategoryItem> categories = MediaRegistry.getInstance().categories;
        assertEquals(10, categories.size());
        assertEquals("Trending", categories.get(0).getName());
        assertEquals("Trending", ((TextView) home.categoryRecycler.getChildAt(0).findViewById(R.id.text_category_title)).getText());
        // Every loaded template is checked: no title may contain "Lockdown", and 11 templates
        // remain.
        for (VideoTemplate template : MediaRegistry.getInstance().templates) {
            assertFalse(template.getTitle().contains("Lockdown"));
        }
        assertEquals(11, MediaRegistry.getInstance().templates.size());
        assertEquals(3, home.storyCategoryAdapter.getItemCount());
        assertEquals(3, home.storyAdapter.getItemCount());
        // Home again: the first category's stories are shown once.
        assertEquals(3, loadedHome().storyAdapter.getItemCount());
    }

    @Test
    public void homeListFailingOnTheServerChangesNothing() throws Exception {
        HomeActivity home = loadedHome();
        // A 500 response with an empty body goes straight to the list callback, and the 11
        // templates from the earlier load must stay.
        new HomeVideoListCallback(home).onResponse(null, Response.error(500, ResponseBody.create(null, "")));
        assertEquals(11, MediaRegistry.getInstance().templates.size());
    }

    @Test
    public void markLimitSkipPastTheLimitSkipsNothing() throws Exception {
        MarkLimitInputStream in = new MarkLimitInputStream(new ByteArrayInputStream(new byte[8]));
        in.mark(2);
        // With a mark limit of 2 on an 8-byte stream, the first skip of 5 moves only 2 bytes and
        // the second moves none, so skip stops at the mark limit.
        assertEquals(2, in.skip(5));
        assertEquals(0, in.skip(5));
    }

    @Test
    public void homeStripTapsOpenTheirScreens() throws Exception {
        HomeActivity home = loadedHome();
        // recentGate lets each tap below go straight to its screen.
        recentGate(home);
        home.seeVideoCatText.performClick();
        Intent intent = nextStarted(home);
        assertEquals(VideoCategoryListActivity.class.getName(), intent.getComponent().getClassName());
        // The category and story screens receive their whole lists as serializable extras: 10
        // categories and 3 story categories.
        assertEquals(10, ((List<?>) intent.getSerializableExtra("categoryList")).size());
        home.catAllText.performClick();
        intent = nextStarted(home);
        assertEquals(StoryCategoryListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, ((List<?>) intent.getSerializableExtra("data")).size());
        tap(home.categoryRecycler, 0);
        intent = nextStarted(home);
        assertEquals(CategoryWiseVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Trending", ((CategoryItem) intent.getSerializableExtra("categoryObject")).getName());
        tap(home.videoRecycler, 0);
        intent = nextStarted(home);
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("video_object").contains(MediaRegistry.getInstance().templates.get(0).getTitle()));
        tap(home.storyCategoryRecycler, 1);
        intent = nextStarted(home);
        assertEquals(StoryListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Friends", intent.getStringExtra("title"));
        // Row 10 of the video strip opens VideoListActivity rather than a player, and tap scrolls
        // to it first.
        tap(home.videoRecycler, 10);
        assertEquals(VideoListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void homeButtonsOpenTheFeedsAndCreations() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        recentGate(home);
        home.findViewById(R.id.btn_popular_video).performClick();
        assertEquals(ReelVideoListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Each feed button leaves VideoFeedLoader.useRetrofit set: true after popular, false after
        // TikTok.
        assertTrue(VideoFeedLoader.useRetrofit);
        home.findViewById(R.id.btn_tiktokvideo).performClick();
        assertEquals(ReelVideoListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(VideoFeedLoader.useRetrofit);
        home.findViewById(R.id.btncreation).performClick();
        assertEquals(MyCreationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        home.findViewById(R.id.btn_funnyvideo).performClick();
        assertEquals(FunPlayerActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void storyTilePicksAndCropsAPhotoForTheEditor() throws Exception {
        HomeActivity home = loadedHome();
        tap(home.storyRecycler, 0);
        Intent pick = nextStarted(home);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked photo is handed back to home, which must forward it to UCrop as the input
        // URI.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = nextStarted(home);
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo, crop.getParcelableExtra(UCropActivity.EXTRA_INPUT_URI));
        Uri cropped = crop.getParcelableExtra(UCropActivity.EXTRA_OUTPUT_URI);
        // The crop result returns the same output URI. Home then opens the editor with the first
        // story's image as "position" and keeps the cropped URI on Myapplication.instance.
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCropActivity.EXTRA_OUTPUT_URI, cropped));
        Intent editor = nextStarted(home);
        assertEquals(StoryEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(MediaRegistry.getInstance().storyItems.get(0).getImage(), editor.getStringExtra("position"));
        assertEquals(cropped, Myapplication.instance.uri);
    }

    @Test
    public void gateGoesStraightOnWithin10sPassesWithoutAnAdAndToastsOffline() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        recentGate(home);
        home.seeVideoCatText.performClick();
        assertEquals(VideoCategoryListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A "mytime" 60 seconds in the past is outside the 10-second window. The tap still opens
        // the screen without an ad, and mytime is not refreshed: with now at 1000 seconds it stays
        // at 940.
        int old = (int) (System.currentTimeMillis() / 1000) - 60;
        new PrefsHelper(home).putInt("mytime", old);
        home.seeVideoCatText.performClick();
        assertEquals(VideoCategoryListActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals(old, new PrefsHelper(home).getInt("mytime"));
        setOnline(false);
        // Offline, the gate only toasts.
        home.seeVideoCatText.performClick();
        assertEquals("Please Connect The Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vpnScreenCannotBeLeftWithBack() {
        VpnNetworkActivity vpn = start(VpnNetworkActivity.class);
        // Back is swallowed, so the VPN screen does not finish.
        vpn.onBackPressed();
        assertFalse(vpn.isFinishing());
    }

    @Test
    public void exitYesClosesTheAppAndNoReturns() throws Exception {
        ExitAppActivity exit = start(ExitAppActivity.class);
        // No closes the exit screen after a while, while Yes finishes it at once.
        exit.findViewById(R.id.tvNo).performClick();
        waitFor(exit::isFinishing);
        exit = start(ExitAppActivity.class);
        exit.findViewById(R.id.tvYes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void homeSignsUpOnceAndStoresTheCredentials() throws Exception {
        HomeActivity home = loadedHome();
        SharedPreferences user = home.getSharedPreferences("UserId", Context.MODE_PRIVATE);
        // Sign-up stores both Id and secret. A second home must show no new dialog, so the latest
        // dialog stays the same object.
        waitFor(() -> user.getString("Id", null) != null);
        assertNotNull(user.getString("secret", null));
        Dialog last = ShadowDialog.getLatestDialog();
        start(HomeActivity.class);
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    // --- shared steps

    static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, resume and becoming visible.
        return Robolectric.buildActivity(type).setup().get();
    }

    static HomeActivity loadedHome() {
        HomeActivity home = start(HomeActivity.class);
        // storyAdapter becomes non-null once home's data has arrived, and the short idle then lets
        // the strips bind their rows.
        waitFor(() -> home.storyAdapter != null);
        idle();
        return home;
    }

    static void idle() {
        // Runs 100 ms of main-looper time, enough for posted layout and binding work without
        // reaching longer timers such as the splash's 10 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps a row: one in view from the start, or the last one after scrolling to it. */
    static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        // Child index equals adapter position only for rows in view from the start. After
        // scrolling to the last row, that row is the last child: with 11 rows, position 10 uses
        // getChildCount() - 1.
        View row = list.getChildAt(position == list.getAdapter().getItemCount() - 1 ? list.getChildCount() - 1 : position);
        clickable(row).performClick();
    }

    static View clickable(View view) {
        // A view with its own listener, or a view with no children, is returned as is. Otherwise
        // the children are searched depth first for a visible one with a listener. If none
        // qualifies, the row itself is returned.
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) return view;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = clickable(((ViewGroup) view).getChildAt(i));
            if (child.hasOnClickListeners() && child.getVisibility() == View.VISIBLE) return child;
        }
        return view;
    }

    static void recentGate(Context context) {
        // Stores the current time in seconds as "mytime", so gate checks see a pass that has only
        // just happened.
        new PrefsHelper(context).putInt("mytime", (int) (System.currentTimeMillis() / 1000));
    }

    static void setOnline(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is always registered as connected; only the active network changes, and null means
        // offline.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(online ? wifi : null);
    }
}
