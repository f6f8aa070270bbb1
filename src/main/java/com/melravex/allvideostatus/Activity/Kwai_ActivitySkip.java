/*
 * Skip screen that shows a native ad and a native banner when online; its button opens
 * F_A_Z310HomeActivity. At 10 or more seconds since the stored "mytime" epoch-second stamp, the
 * button shows an interstitial and a Timer polls the static adLoaded and adClosed flags of
 * FB_Google_Intertitial. An ad that loaded and was then closed refreshes the stamp; an ad that
 * never loaded opens the next screen without refreshing it.
 */
package com.melravex.allvideostatus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.NativeAdLayout;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.F_A_Z310HomeActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.ads.NetworkUtils;
import app.prefs.PrefsHelper;
import app.logging.AdLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Screen shown before F_A_Z310HomeActivity with a native ad and a native banner. Its skip button
 * uses the same 10-second "mytime" gate as HomeActivity.
 */
public class Kwai_ActivitySkip extends AppCompatActivity {

    public Button btnskip;
    public PrefsHelper timePrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kwai_activity_skip);

        // Reads and writes "mytime", the same key name HomeActivity uses through its own
        // PrefsHelper.
        timePrefs = new PrefsHelper(this);
        btnskip = findViewById(R.id.btnSkip);

        // Both ads are requested only when online; offline the containers stay as laid out.
        if (NetworkUtils.isConnected(Kwai_ActivitySkip.this)) {
            FrameLayout adContainer = findViewById(R.id.frame);
            NativeAdLayout nativeAdLayout = findViewById(R.id.nativeAd);
            FB_Google_Native.showNativeAd(this, adContainer, nativeAdLayout);

            FrameLayout bannerAdContainer = findViewById(R.id.google_native_banner);
            NativeAdLayout nativeAdLayout1 = findViewById(R.id.fb_native_banner);
            FB_Google_Native_Banner.showNativeBanner(this, bannerAdContainer, nativeAdLayout1);
        }

        btnskip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NetworkUtils.isConnected(Kwai_ActivitySkip.this)) {
                    int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    int myprevtime = timePrefs.getInt("mytime");
                    int mydiff = mytime - myprevtime;
                    // Example: stamp 500 and a tap at 509 give 9, so the next screen opens
                    // directly; a tap at 510 gives 10, which passes the gate and tries an ad.
                    if (mydiff >= 10) {
                        FB_Google_Intertitial.showAd(Kwai_ActivitySkip.this);
                        // Poll the interstitial state before opening the next screen
                        final Timer timer = new Timer();
                        // Runs at once and then every 3 ms on the Timer's thread, until a branch
                        // cancels it.
                        timer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                if (FB_Google_Intertitial.adLoaded) {
                                    if (FB_Google_Intertitial.adClosed) {
                                        // Loaded but not closed only logs. The timer keeps polling
                                        // every 3 ms until closed is set or loaded is cleared.
                                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                                        FB_Google_Intertitial.adClosed = false;
                                        FB_Google_Intertitial.adLoaded = false;
                                        timer.cancel();
                                        int mytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                                        timePrefs.putInt("mytime", mytime);
                                        // This screen never calls finish, so Back from
                                        // F_A_Z310HomeActivity returns here.
                                        Intent intent = new Intent(Kwai_ActivitySkip.this, F_A_Z310HomeActivity.class);
                                        startActivity(intent);
                                    } else {
                                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                                    }
                                } else {
                                    // The ad never loaded: the flags are cleared and the next
                                    // screen opens, but the stamp is kept, so the next tap tries
                                    // for an ad again.
                                    FB_Google_Intertitial.adClosed = false;
                                    FB_Google_Intertitial.adLoaded = false;
                                    timer.cancel();
                                    Intent intent = new Intent(Kwai_ActivitySkip.this, F_A_Z310HomeActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }, 0, 3);
                    } else {
                        // Under 10 seconds, the next screen opens with no ad and the stamp is left
                        // unchanged.
                        Intent intent = new Intent(Kwai_ActivitySkip.this, F_A_Z310HomeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    // Offline, the button only shows the toast and the screen stays.
                    Toast.makeText(Kwai_ActivitySkip.this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
