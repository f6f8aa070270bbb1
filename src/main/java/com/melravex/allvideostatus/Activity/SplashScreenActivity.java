/*
 * Holds a full-screen splash while an interstitial ad loads, for at most ten seconds, then opens
 * Kwai_ActivitySkip. onCreate stores the feed URLs in VideoFeedLoader's static fields, queues the
 * video-list fetch, starts the ad request and then the countdown. The splash leaves by one of
 * three routes: the shown ad closes, the ad fails to load, or the timer ends with no ad shown.
 * adLoaded is the state that keeps onFinish out of the first two routes.
 */
package com.melravex.allvideostatus.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.melravex.allvideostatus.R;

import app.ads.PrefetchCallback;
import app.ads.VideoFeedLoader;
import app.api.ApiClient;
import app.api.ApiService;

public class SplashScreenActivity extends AppCompatActivity {


    public boolean adLoaded = false;
    public InterstitialAd interstitialAd;

    /**
     * 10000 ms with 1000 ms ticks gives about ten ticks before onFinish; the first tick comes
     * right after start(), so interstitialAd must already exist by then.
     */
    public CountDownTimer countDownTimer = new CountDownTimer( 10000, 1000 ) {
        @Override
        public void onTick(long millisUntilFinished) {

            Log.e( "aaaa", "tick " + millisUntilFinished );
            // Every tick replaces the listener with an identical one, so the callbacks are in
            // place from the first tick on.
            interstitialAd.setAdListener( new AdListener() {
                @Override
                public void onAdLoaded() {

                    Log.e( "aaaa", "onAdLoaded " );

                    // Only show the ad while the activity is at least started
                    final boolean isVisible = SplashScreenActivity.this.getLifecycle().getCurrentState().compareTo( Lifecycle.State.STARTED ) >= 0;
                    if (isVisible) {
                        // Records that the ad is shown, which stops onFinish from navigating.
                        // From here on, the close callback is what leaves the splash.
                        adLoaded = true;
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdClosed() {
                    Log.e( "aaaa", "onAdClosed " );
                    // Cancelling stops a later onFinish from running after the user closes the ad.
                    countDownTimer.cancel();
                    openNextActivity();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    Log.e( "aaaa", "onAdFailedToLoad " );
                    // A failure leaves at once rather than waiting out the timer.
                    adLoaded = true;
                    countDownTimer.cancel();
                    openNextActivity();

                }
            } );

        }

        @Override
        public void onFinish() {
            Log.e( "aaaa", "onFinish " );
            countDownTimer.cancel();
            // Example: an ad that loads at 4 s while the activity is stopped is not shown,
            // adLoaded stays false and the splash leaves here at 10 s.
            if (!adLoaded)
                openNextActivity();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

        setContentView( R.layout.activity_splash );

        AudienceNetworkAds.initialize( this );
        AdSettings.addTestDevice( "YOUR_TEST_DEVICE_ID" );

        VideoFeedLoader.getInstance();
        // Set before the fetch below reads it.
        VideoFeedLoader.funnyVideosUrl = "https://videos.example/video/list?page=1&num=500";
        VideoFeedLoader.urlPrefix = "http://status.example/api/status/by/random/video/";
        VideoFeedLoader.urlSuffix = "/YOUR_API_KEY/no/";
        // The funny-video list is fetched once per launch; PrefetchCallback fills prefetchItems.
        ApiClient.getClient().create(ApiService.class).getFunnyVideos(VideoFeedLoader.funnyVideosUrl).enqueue(new PrefetchCallback(new boolean[]{true}));

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy( builder.build() );
        builder.detectFileUriExposure();


        interstitialAd = new InterstitialAd( this );
        interstitialAd.setAdUnitId( "YOUR_INTERSTITIAL_AD_UNIT_ID" );
        interstitialAd.loadAd( new AdRequest.Builder().build() );

        countDownTimer.start();


    }


    @Override
    public void onDestroy() {
        // Left before the timer or an ad callback went on: nothing may open the next screen.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * finish() drops the splash from the back stack, so Back from the next screen does not return
     * here.
     */
    public void openNextActivity() {


        Intent intent = new Intent( this, Kwai_ActivitySkip.class );

        startActivity( intent );
        finish();
    }

}
