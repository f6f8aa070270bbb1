/*
 * Confirms leaving the app: Yes ends this activity and those below it with the same affinity,
 * while No and Back show an interstitial and close only this screen once the ad is done. Native
 * and native-banner ads are requested on create when online. Both dismiss paths use a Timer that
 * polls the interstitial helper's static adLoaded and adClosed flags from its background thread
 * every 3 ms, clears both, cancels itself and finishes.
 */
package com.melravex.allvideostatus.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.logging.AdLogger;
import app.ads.NetworkUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ExitAppActivity extends AppCompatActivity {
    @Override
    public void onBackPressed()
    {
        // The poll below finishes only this screen and sets no result, so the caller receives
        // RESULT_CANCELED, the same as "No" sets explicitly.
        FB_Google_Intertitial.showAd(ExitAppActivity.this);
        // Each press creates its own Timer, which cancels itself from inside run once it leaves.
        Timer timer = new Timer();
        // Poll the ad state until it has been shown or failed to load
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // adLoaded true with adClosed false means the ad is still on screen, so this tick
                // only logs and waits for the next one 3 ms later.
                if (FB_Google_Intertitial.adLoaded) {
                    if (FB_Google_Intertitial.adClosed){
                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                        FB_Google_Intertitial.adClosed=false;
                        FB_Google_Intertitial.adLoaded=false;
                        timer.cancel();
                        finish();
                    }else {
                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                    }
                }
                else {
                    // No ad loaded: flags are cleared and the screen finishes on the first tick,
                    // with no delay.
                    FB_Google_Intertitial.adClosed=false;
                    FB_Google_Intertitial.adLoaded=false;
                    timer.cancel();
                    finish();
                }
            }
        },0,3);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        // Ads are requested only when online; the Yes and No listeners are set either way.
        if (NetworkUtils.isConnected(ExitAppActivity.this)) {
            FrameLayout replaceFrame = findViewById(R.id.frame);
            NativeAdLayout fbnativeAdLayout = findViewById(R.id.nativeAd);
            FB_Google_Native.showNativeAd(this, replaceFrame, fbnativeAdLayout);

            FrameLayout frameLayout = findViewById(R.id.google_native_banner);
            NativeAdLayout fbnativeAdLayout2 = findViewById(R.id.fb_native_banner);
            FB_Google_Native_Banner.showNativeBanner(this, frameLayout, fbnativeAdLayout2);
        }
        findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Leaves without an ad and sets no result, ending this activity and the ones
                // beneath it that share its affinity.
                ExitAppActivity.this.finishAffinity();
            }
        });
        findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                FB_Google_Intertitial.showAd(ExitAppActivity.this);
                // Same poll as onBackPressed: the static flags are reset before leaving, and only
                // an ad that is shown but not yet closed keeps it running.
                Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed){
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                FB_Google_Intertitial.adClosed=false;
                                FB_Google_Intertitial.adLoaded=false;
                                timer.cancel();
                                // RESULT_CANCELED is set before finish so the caller
                                // receives it.
                                ExitAppActivity.this.setResult(RESULT_CANCELED);
                                ExitAppActivity.this.finish();
                            }else {
                                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                            }
                        }
                        else {
                            FB_Google_Intertitial.adClosed=false;
                            FB_Google_Intertitial.adLoaded=false;
                            timer.cancel();
                            ExitAppActivity.this.setResult(RESULT_CANCELED);
                            ExitAppActivity.this.finish();
                        }
                    }
                },0,3);
            }
        });
    }
}
