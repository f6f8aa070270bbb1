/*
 * Runs the app inside Robolectric as a scripted session from the command line. main starts
 * StandInServer, publishes its URL and the tap script as system properties, runs the single test
 * through JUnitCore, and exits with the failure count. run launches the manifest's launcher
 * activity with every requested permission granted, then performs each tap, calling settle after
 * the launch and after each tap. settle pumps the main Looper, builds each started activity of
 * this package onto a stack, pops finished ones while handing back their results, and prints the
 * visible views. find, dialog and clickable turn a tap name into a view.
 */
package com.melravex.allvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The start: Robolectric is the app's host here. Starts the stand-in backend, points the app at it, launches the
 * launcher Activity of the manifest and prints each screen; each argument names a view id to tap in order
 * ("btnSkip", "rvVideo:0" for the first row of a list, "back" for the back key, "pick=FILE" to answer the gallery
 * with an image file).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    /**
     * The top of the stack is the current screen; the launcher at the bottom is never popped.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The activity printed last, so a screen being left is not printed twice.
     */
    private Activity printed;
    /**
     * The latest gallery request sent to another app, answered by a later "pick=" tap.
     */
    private Intent pick;
    /**
     * Only a toast text that differs from this one is printed.
     */
    private String lastToast;

    public static void main(String[] args) {
        StandInServer server = StandInServer.start();
        System.setProperty("allvideostatus.server", server.baseUrl());
        // An empty string here means the session only launches and prints.
        System.setProperty("launch.taps", String.join(" ", args).trim());
        List<Failure> failures = new JUnitCore().run(LaunchApp.class).getFailures();
        failures.forEach(failure -> System.out.println("failed: " + failure.getTrace()));
        server.stop();
        // Exit status 0 only when the test passed.
        System.exit(failures.size());
    }

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first resolved launcher activity; with none, get(0) throws.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        // The user grants what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        open(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        settle();
        String taps = System.getProperty("launch.taps", "");
        // The empty case is handled apart because splitting "" yields one empty token.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
            System.out.println("\n>>> tap " + tap);
            if (tap.equals("back")) {
                stack.peek().get().onBackPressed();
            } else if (tap.startsWith("pick=")) {
                // The gallery's part: answer the pending pick with the named image file.
                shadowOf(stack.peek().get()).receiveResult(pick, Activity.RESULT_OK,
                        new Intent().setData(Uri.fromFile(new File(tap.substring(5)))));
            } else {
                View view = find(tap.split(":")[0]);
                // Fails when the name resolves to no view on the dialog or the screen.
                if (view == null) throw new IllegalStateException("no visible view " + tap + " on this screen");
                if (tap.contains(":")) {
                    int row = Integer.parseInt(tap.split(":")[1]);
                    if (view instanceof RecyclerView) {
                        // Scrolls the row into view; then it is the first child, or one of the last at the end.
                        RecyclerView list = (RecyclerView) view;
                        // Scrolls and then idles 100 ms so the list lays out the rows around the
                        // target.
                        list.scrollToPosition(row);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                        // Maps the adapter position to a child index counted from the end. With 20
                        // items, 6 children shown and row 18, that is 6 - (20 - 18) = 4. For a row
                        // near the top the result goes negative and is clamped to 0.
                        row = Math.max(0, list.getChildCount() - (list.getAdapter().getItemCount() - row));
                    }
                    // For any other ViewGroup the number is used directly as the child index.
                    view = clickable(((ViewGroup) view).getChildAt(row));
                }
                view.performClick();
            }
            settle();
        }
    }

    private void open(Intent intent) throws Exception {
        // Registers metadata for every mp4 on external storage before each screen opens, so
        // screens that list videos see their sizes.
        describeVideos(Environment.getExternalStorageDirectory());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume before it is pushed.
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** The device's media framework: what it reports of each video the app wrote (read with ffprobe). */
    private void describeVideos(File dir) throws Exception {
        // listFiles returns null for a missing or unreadable directory, which is treated as empty.
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) describeVideos(file);
            if (file.getName().endsWith(".mp4")) {
                String[] size = EditorTest.ffprobe(file.getPath(), "width,height").split(",");
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
                ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
            }
        }
    }

    /** Runs the main Looper until the screen is quiet, following each Activity that is started. */
    private void settle() throws Exception {
        // Each round advances 250 ms of Looper time and sleeps 25 ms of real time. Opening or
        // popping a screen resets the count, so settle ends only after 40 rounds in a row with
        // neither.
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // The screen being left is printed before the new one is built, unless it was
                // already printed.
                if (stack.peek().get() != printed) printScreen();
                open(next);
                quiet = 0;
            } else if (next != null) {
                System.out.println("(sent to another app: " + next + ")");
                // Kept so a later "pick=" tap can answer this request.
                if (Intent.ACTION_GET_CONTENT.equals(next.getAction()) || Intent.ACTION_PICK.equals(next.getAction())) pick = next;
            }
            // Finished screens are popped down to the launcher but never past it.
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().get();
                // A result is delivered only when the finished screen set data or a code other
                // than RESULT_CANCELED.
                if (shadowOf(done).getResultIntent() != null || shadowOf(done).getResultCode() != Activity.RESULT_CANCELED) {
                    // The finished screen's own intent is handed back as the request intent.
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                quiet = 0;
            }
        }
        printScreen();
        String toast = ShadowToast.getTextOfLatestToast();
        // The assignment inside the print records the toast, so it is not printed again next time.
        if (toast != null && !toast.equals(lastToast)) System.out.println("(toast: " + (lastToast = toast) + ")");
    }

    private void printScreen() {
        Activity activity = printed = stack.peek().get();
        System.out.println("=== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private void print(View view, String indent) {
        // An invisible view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        // Only ids whose top byte is 0x7f are looked up by name; other ids are printed as if the
        // view had none.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
            id = " #" + view.getResources().getResourceEntryName(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id nor text are not printed, but their children still are.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows only beneath a view that was printed with an id.
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }

    private View find(String idName) {
        // Resolves the tap name among this package's id resources.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        Dialog dialog = dialog();
        // A showing dialog is searched first, so its buttons win over a view with the same id on
        // the screen beneath.
        View view = dialog != null ? dialog.findViewById(id) : null;
        return view != null ? view : stack.peek().get().findViewById(id);
    }

    /** The latest dialog if it is showing over the current screen. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context context = dialog == null || !dialog.isShowing() ? null : dialog.getContext();
        // Unwraps wrapper contexts until the Activity the dialog belongs to is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A dialog belonging to an earlier screen is ignored.
        return context == stack.peek().get() ? dialog : null;
    }

    /** The first view of a row that listens for clicks, or the row itself. */
    private View clickable(View view) {
        // Depth-first search: the row itself wins if it has a listener, else the first subtree
        // that yields one.
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = clickable(((ViewGroup) view).getChildAt(i));
                // The recursive call returns its own view even without a listener, so this check
                // skips such children.
                if (child.hasOnClickListeners()) return child;
            }
        }
        return view;
    }
}
