// Stand-in for the Google Mobile Ads SDK's InterstitialAd: setAdUnitId, loadAd, setAdListener, show.
// No ad is served here: every load ends in a no-fill error, reported later on the main Looper to the
// listener set by then (once one is set), so no ad is ever shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;
    private LoadAdError error;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The request is ignored and nothing is fetched; the SDK sends it to its ad server.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                error = new LoadAdError(3, "No fill for " + adUnitId);
                report();
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
        if (error != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    report();
                }
            });
        }
    }

    private void report() {
        if (error != null && listener != null) {
            LoadAdError failed = error;
            error = null;
            listener.onAdFailedToLoad(failed);
        }
    }

    /** Shows a loaded ad; none ever loads here. */
    public void show() {
    }
}
