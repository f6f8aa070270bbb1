/*
 * Receives the native ad callbacks of the main screen's activity. Only a load failure and a
 * successful load of the ad the activity currently holds are logged; every other callback does
 * nothing.
 */
package videostatus.app.core;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.melravex.allvideostatus.F_A_Z310MainActivity;

/**
 * Native ad callbacks of the main screen.
 */
public class MainNativeAdListener implements NativeAdListener {
    public final F_A_Z310MainActivity activity;

    public MainNativeAdListener(F_A_Z310MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("MainNativeAd", "native ad failed to load");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignore callbacks for an ad other than the current one
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // The ad is compared by reference, so a load reported for an ad object the activity no
        // longer holds is not logged.
        Log.e("MainNativeAd", "native ad loaded");
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
