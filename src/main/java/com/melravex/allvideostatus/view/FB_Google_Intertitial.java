/*
 * Keeps interstitial state in static fields shared by the whole process: the first showAd call
 * starts a load, a later call shows the ad once onAdLoaded has set ready, and closing or a failed
 * load clears the ad so the next call loads a new one.
 */
package com.melravex.allvideostatus.view;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

/**
 * The interstitial behind every screen's ad gate. showAd shows the ad loaded earlier, or asks
 * for one for a later call. The gate polls the two flags: adLoaded (an ad is loaded and on
 * screen) and adClosed (it was closed). With no ad loaded adLoaded stays false and the gate goes
 * straight on.
 */
public class FB_Google_Intertitial {
    public static volatile boolean adLoaded;
    public static volatile boolean adClosed;

    private static InterstitialAd interstitialAd;
    /**
     * Set by onAdLoaded and cleared by showAd, so each loaded ad is shown once.
     */
    private static boolean ready;

    public static void showAd(Activity activity) {
        if (ready) {
            // ready is cleared before show(), so a second call cannot show the same ad again.
            ready = false;
            adLoaded = true;
            interstitialAd.show();
            return;
        }
        // A request is still under way.
        if (interstitialAd != null) {
            return;
        }
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ready = true;
            }

            @Override
            public void onAdClosed() {
                adClosed = true;
                // Dropping the ad lets the next showAd start a new load.
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("FB_Google_Intertitial", "onAdFailedToLoad " + loadAdError);
                interstitialAd = null;
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
