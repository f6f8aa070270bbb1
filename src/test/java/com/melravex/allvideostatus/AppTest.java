/*
 * Base for the Robolectric tests. Once per class it starts StandInServer and publishes its base
 * URL in the "allvideostatus.server" system property before any activity is built, and it stops
 * the server after the last test. waitFor polls a condition while advancing the main Looper in 50
 * ms steps. nextStarted builds on waitFor to return the next started activity intent, skipping
 * permission requests.
 */
package com.melravex.allvideostatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import stubs.server.StandInServer;

/** What the tests share: the stand-in backend the app is pointed at, and waiting on the main Looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Action of the system permission request intents that nextStarted drains and ignores.
     */
    static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";
    static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("allvideostatus.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the main Looper (its clock along with real time) until what returns non-null/true, and returns that (60 s at
     * most): the network, ffmpeg, the tasks and the gate's Timer answer from real threads.
     */
    static <T> T waitFor(Supplier<T> what) {
        // Each round advances the Looper clock by 50 ms and also parks 50 ms of real time, so work
        // on background threads can progress. A condition that is first true at its third check
        // returns after about 100 ms.
        for (long end = System.currentTimeMillis() + 60000; ; LockSupport.parkNanos(50_000_000L)) {
            T value = what.get();
            // Both null and Boolean.FALSE count as not ready yet. Any other value, such as TRUE or
            // an Intent, is returned.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next screen or chooser the activity starts (the system's permission prompt is passed over). */
    static Intent nextStarted(Activity activity) {
        return waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            while (next != null && ASK.equals(next.getAction())) next = shadowOf(activity).getNextStartedActivity();
            return next;
        });
    }
}
