/*
 * Drives F_A_Z310MainActivity under Robolectric and checks two of its background jobs by what they
 * leave behind. The update check leaves a dialog, and its positive button starts a store intent.
 * The "registrationComplete" local broadcast leaves log lines tagged "Registration". Each test
 * builds its own activity. The second test expects the "app_prefs" key "regId" to be absent at its
 * start.
 */
package com.melravex.allvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;


/** F_A_Z310MainActivity: the app-update check and the device registration. */
public class MainTest extends AppTest {
    @Test
    public void updateCheckOffersTheNewerVersion() throws Exception {
        F_A_Z310MainActivity main = Robolectric.buildActivity(F_A_Z310MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 1.1 is available.", shadowOf(dialog).getMessage().toString());
        // The main looper is idled after the click so anything the button queued runs before the
        // started intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.melravex.allvideostatus"));
    }

    @Test
    public void registrationSendsTheStoredTokenOnceThereIsOne() throws Exception {
        F_A_Z310MainActivity main = Robolectric.buildActivity(F_A_Z310MainActivity.class).setup().get();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("registrationComplete"));
        // The expected result here is no log at all, and an absence cannot be waited for. The test
        // therefore lets one second pass, giving any asynchronous send the chance to log before it
        // asserts that none did.
        long second = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > second);
        assertTrue(ShadowLog.getLogsForTag("Registration").isEmpty());

        // commit() writes synchronously, so the token is stored before the second broadcast is
        // handled. Exactly one log line must then appear, and it must not report failure.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putString("regId", "token-1").commit();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("registrationComplete"));
        waitFor(() -> ShadowLog.getLogsForTag("Registration").size() == 1);
        assertFalse(ShadowLog.getLogsForTag("Registration").get(0).msg.startsWith("failed"));
    }
}
