/*
 * Builds HomeActivity under Robolectric through create, start and resume, then expects its first
 * started activity to be VpnNetworkActivity and no dialog to have been shown.
 */
package com.melravex.allvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.melravex.allvideostatus.Activity.HomeActivity;
import com.melravex.allvideostatus.Activity.VpnNetworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The VPN block. Runs only where an interface tun0 is up: `.ci/run` runs it in a network namespace of its own
 * that has one (`-Dtest=VpnBlockCheck`); the ordinary test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class VpnBlockCheck {
    @Test
    public void homeOpensTheVpnScreenInsteadOfLoading() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // getNextStartedActivity gives null when nothing was started, so a missing hand-off fails
        // here with a NullPointerException rather than an assertion message.
        assertEquals(VpnNetworkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
