package com.melravex.allvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import stubs.server.StandInServer;

/**
 * The start: Robolectric is the app's host here. Starts the stand-in backend, points the app at it, launches the
 * launcher Activity of the manifest and prints each screen; each argument names a view id to tap in order
 * ("btnSkip", "rvVideo:0" for the first row of a list, "back" for the back key).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Activity printed;

    public static void main(String[] args) {
        StandInServer server = StandInServer.start();
        System.setProperty("allvideostatus.server", server.baseUrl());
        System.setProperty("launch.taps", String.join(" ", args).trim());
        int failures = new JUnitCore().run(LaunchApp.class).getFailures().size();
        server.stop();
        System.exit(failures);
    }

    @Test
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        open(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        settle();
        String taps = System.getProperty("launch.taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
            System.out.println("\n>>> tap " + tap);
            if (tap.equals("back")) {
                stack.peek().get().onBackPressed();
            } else {
                View view = find(tap.split(":")[0]);
                if (view == null) throw new IllegalStateException("no visible view " + tap + " on this screen");
                if (tap.contains(":")) view = clickable(((ViewGroup) view).getChildAt(Integer.parseInt(tap.split(":")[1])));
                view.performClick();
            }
            settle();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs the main Looper until the screen is quiet, following each Activity that is started. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                if (stack.peek().get() != printed) printScreen();
                open(next);
                quiet = 0;
            } else if (next != null) {
                System.out.println("(sent to another app: " + next + ")");
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop();
                quiet = 0;
            }
        }
        printScreen();
    }

    private void printScreen() {
        Activity activity = printed = stack.peek().get();
        System.out.println("=== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
            id = " #" + view.getResources().getResourceEntryName(view.getId());
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }

    private View find(String idName) {
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return view != null ? view : stack.peek().get().findViewById(id);
    }

    /** The first view of a row that listens for clicks, or the row itself. */
    private View clickable(View view) {
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = clickable(((ViewGroup) view).getChildAt(i));
                if (child.hasOnClickListeners()) return child;
            }
        }
        return view;
    }
}
