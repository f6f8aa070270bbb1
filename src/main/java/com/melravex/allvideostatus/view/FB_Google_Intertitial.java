package com.melravex.allvideostatus.view;

import android.app.Activity;
import android.util.Log;

import d.i.b.c.a.c_2;
import d.i.b.c.a.e_2;
import d.i.b.c.a.l_2;
import d.i.b.c.a.m;

/**
 * The interstitial behind every screen's ad gate. showAd shows the ad loaded earlier, or asks
 * for one for a later call. The gate polls the two flags: adLoaded (an ad is loaded and on
 * screen) and adClosed (it was closed). With no ad loaded adLoaded stays false and the gate goes
 * straight on.
 */
public class FB_Google_Intertitial {
    public static volatile boolean adLoaded;
    public static volatile boolean adClosed;

    private static l_2 interstitialAd;
    private static boolean ready;

    public static void showAd(Activity activity) {
        if (ready) {
            ready = false;
            adLoaded = true;
            interstitialAd.e();
            return;
        }
        // A request is still under way.
        if (interstitialAd != null) {
            return;
        }
        interstitialAd = new l_2(activity);
        interstitialAd.c("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.b(new c_2() {
            @Override
            public void A() {
                ready = true;
            }

            @Override
            public void k() {
                adClosed = true;
                interstitialAd = null;
            }

            @Override
            public void r(m loadAdError) {
                Log.e("FB_Google_Intertitial", "onAdFailedToLoad " + loadAdError);
                interstitialAd = null;
            }
        });
        interstitialAd.a(new e_2(new e_2.a()));
    }
}
