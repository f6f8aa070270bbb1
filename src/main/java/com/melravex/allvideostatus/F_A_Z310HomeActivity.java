/*
 * Runs the launcher-style home screen: four image buttons, two native ad slots, and an offline
 * dialog that waits for the network. When onCreate finds a connection, it loads both ads at once.
 * Otherwise it shows a dialog that cannot be cancelled and registers NetworkChangeReceiver, which
 * dismisses the dialog and loads the ads once a connection appears. The start button and the back
 * key call FB_Google_Intertitial.showAd, then poll its static adLoaded and adClosed flags every 3
 * ms on a Timer thread before opening HomeActivity or ExitAppActivity. Each ad is loaded
 * asynchronously, and its listener inflates the view only for the NativeAd instance currently held
 * in the matching field.
 */
package com.melravex.allvideostatus;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.melravex.allvideostatus.Activity.ExitAppActivity;
import com.melravex.allvideostatus.Activity.HomeActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import app.listeners.HomeNoInternetListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class F_A_Z310HomeActivity extends AppCompatActivity {
    public ImageView rateButton, startButton, shareButton, privacyButton;
    /**
     * Static so the inner receiver can dismiss it; it is only created on the offline path of
     * onCreate, so it stays null after an online start.
     */
    public static Dialog offlineDialog;
    /**
     * Set to true by the receiver's first broadcast and back to false once a connection is
     * confirmed.
     */
    public static boolean wasOffline;
    public NetworkChangeReceiver networkReceiver;

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    public NativeAd bannerAd;
    public NativeAdLayout bannerAdContainer;
    public LinearLayout bannerAdView;

    /**
     * Returns true only when there is an active network that reports itself connected; with no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Has the single-View signature used by android:onClick layout handlers; the store link is
     * built from the running package name, so it follows any change of application id.
     */
    public void Share(View view) {

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(android.content.Intent.EXTRA_TEXT, "Hey, I just found this awesome app on play store. You can download thousands of video status in this app.\n https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(i, "Share via"));


    }

    /**
     * Replaces the default back behaviour, so the activity is not finished here; the user only
     * leaves through the ad flow below.
     */
    @Override
    public void onBackPressed() {
        FB_Google_Intertitial.showAd(F_A_Z310HomeActivity.this);
        // TimerTask runs on the Timer's own background thread, so the startActivity calls below
        // are made off the main thread.
        final Timer timer = new Timer();
        // Poll until the interstitial is closed or none is shown, then continue
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // adLoaded false means there is no interstitial to wait for, so the else branch
                // navigates on the first tick.
                if (FB_Google_Intertitial.adLoaded) {
                    if (FB_Google_Intertitial.adClosed) {
                        Log.e("", FB_Google_Intertitial.adClosed + "jjjjjjjjjjjj");
                        // Both flags are reset before navigating; otherwise a later showAd poll
                        // would see adClosed still true and leave at once without waiting.
                        FB_Google_Intertitial.adClosed = false;

                        FB_Google_Intertitial.adLoaded = false;
                        // Without cancel, ExitAppActivity would be started again on every 3 ms tick.
                        timer.cancel();
                        startActivity(new Intent(F_A_Z310HomeActivity.this, ExitAppActivity.class));
                    } else {
                        // The ad is still on screen: the task only logs and checks again on the
                        // next tick.
                        Log.e("", FB_Google_Intertitial.adClosed + "jjjjjjjjjjjjjjj");

                    }
                } else {
                    // No ad case: clear both flags, stop the timer and go straight to the exit
                    // screen.
                    FB_Google_Intertitial.adClosed = false;

                    FB_Google_Intertitial.adLoaded = false;
                    timer.cancel();
                    startActivity(new Intent(F_A_Z310HomeActivity.this, ExitAppActivity.class));
                }
            }
        }, 0, 3);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (isOnline( F_A_Z310HomeActivity.this)) {
            loadNativeAd();
            loadBannerAd();
        } else {
            // Built on every offline start; the field is static, so a new activity instance
            // replaces the dialog reference held by an older one.
            offlineDialog = new Dialog(F_A_Z310HomeActivity.this, R.style.UserDialog);

            offlineDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back presses and outside touches cannot close it; it goes away only through code,
            // such as the receiver's dismiss call.
            offlineDialog.setCancelable(false);
            offlineDialog.setContentView(R.layout.dialog_internet);

            // Connectivity is checked again because the network may have come up since the first
            // check; the receiver is only registered while still offline.
            if (!isOnline(F_A_Z310HomeActivity.this)) {

                try {
                    networkReceiver = new NetworkChangeReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                    // Listens to both Wi-Fi state changes and general connectivity changes; any
                    // exception from registration is swallowed.
                    registerReceiver(networkReceiver, filter);
                } catch (Exception e) {
                }

            }
            offlineDialog.findViewById(R.id.img_views).setOnClickListener(new HomeNoInternetListener(F_A_Z310HomeActivity.this, this));
            // Shown only if the third check still finds no connection, so a network that returns
            // during setup skips the dialog.
            if (!isOnline(F_A_Z310HomeActivity.this)) {
                offlineDialog.show();
            }
            // A transparent window background leaves only the inflated layout visible.
            offlineDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The buttons are wired on both the online and offline paths.
        rateButton = findViewById(R.id.iv_rate);
        startButton = findViewById(R.id.iv_start);
        privacyButton = findViewById(R.id.privacy);
        shareButton = findViewById(R.id.iv_shre);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens the store app. If no activity handles it,
                    // ActivityNotFoundException triggers the web-page fallback.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same polling scheme as onBackPressed but the target is HomeActivity; each click
                // creates its own Timer, so two quick taps run two independent polls.
                FB_Google_Intertitial.showAd(F_A_Z310HomeActivity.this);
                final Timer timer = new Timer();
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        if (FB_Google_Intertitial.adLoaded) {
                            if (FB_Google_Intertitial.adClosed) {
                                Log.e("", FB_Google_Intertitial.adClosed + "jjjjjjjjjjjj");
                                FB_Google_Intertitial.adClosed = false;
                                FB_Google_Intertitial.adLoaded = false;
                                timer.cancel();
                                startActivity(new Intent(F_A_Z310HomeActivity.this, HomeActivity.class));
                            } else {
                                Log.e("", FB_Google_Intertitial.adClosed + "jjjjjjjjjjjjjjj");

                            }
                        } else {
                            FB_Google_Intertitial.adClosed = false;
                            FB_Google_Intertitial.adLoaded = false;
                            timer.cancel();
                            startActivity(new Intent(F_A_Z310HomeActivity.this, HomeActivity.class));
                        }
                    }
                }, 0, 3);
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(F_A_Z310HomeActivity.this, PrivacyPolicyActivity.class));
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                // Message text and chooser title differ from those used by Share(View).
                i.putExtra(android.content.Intent.EXTRA_TEXT, "Free Fire Information" + "\n\n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(i, "share Using"));
            }
        });
    }

    @Override
    public void onDestroy() {
        // The receiver is registered only on an offline start.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * Repeats the rateButton logic for use as an android:onClick handler.
     */
    public void rate(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            String url = "http://play.google.com/store/apps/details?id=" + getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * An inner, non-static class so it can call loadNativeAd and loadBannerAd on the enclosing
     * activity.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * True only until the first onReceive call, which is where wasOffline is raised.
         */
        public boolean firstEvent = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (this.firstEvent) {
                this.firstEvent = false;
                wasOffline = true;
            }

            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // TYPE_WIFI and TYPE_MOBILE are queried separately; "available" only means the network
            // can be tried, so isOnline must still confirm a real connection.
            NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Either network type may be missing on the device
            if (((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable()))) {
                if (isOnline(context)) {
                    wasOffline = false;
                    // Safe to dereference because this receiver is only registered on the offline
                    // path, which assigns offlineDialog first.
                    offlineDialog.dismiss();

                    // Each broadcast that finds a connection starts a fresh load of both ads,
                    // replacing nativeAd and bannerAd; earlier requests' callbacks are then
                    // ignored by the identity checks in the listeners.
                    loadNativeAd();
                    loadBannerAd();
                }
            }
        }
    }



    /**
     * Requests an ad for the placement id held in the Fb_Native string resource. The request runs
     * asynchronously, and errors leave the container as the layout defines it.
     */
    public void loadNativeAd() {
        nativeAd = new NativeAd(F_A_Z310HomeActivity.this, getString(R.string.Fb_Native));


        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad fail
            }

            @Override
            public void onAdLoaded(final Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // load the ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Unregistering first detaches any view bound by an earlier load, so the same NativeAd can be
     * bound to the freshly inflated view below.
     */
    private void inflateAd(NativeAd nativeAd) {

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(F_A_Z310HomeActivity.this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.vigonativeads, nativeAdContainer, false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(F_A_Z310HomeActivity.this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);


        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Uses the same placement resource as loadNativeAd, so the two slots are two independent
     * requests for that placement.
     */
    public void loadBannerAd() {

        bannerAd = new NativeAd(this, getResources().getString(R.string.Fb_Native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateBannerAd(bannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        // Request an ad
        bannerAd.loadAd(bannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * The parameter is used only for unregisterView; every other read goes through the bannerAd
     * field, which onAdLoaded passes in, so both refer to the same object there.
     */
    private void inflateBannerAd(NativeAdBase nativeAd) {

        nativeAd.unregisterView();

        bannerAdContainer = findViewById(R.id.native_ad_containerbanner);

        LayoutInflater inflater = LayoutInflater.from(F_A_Z310HomeActivity.this);
        // Uses a separate, smaller layout with an icon and no media or body view.
        bannerAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unitmitron, bannerAdContainer, false);
        bannerAdContainer.removeAllViews();
        bannerAdContainer.addView(bannerAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(F_A_Z310HomeActivity.this, bannerAd, bannerAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = bannerAdView.findViewById(R.id.native_icon_view);
        TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);

        Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        sponsoredLabel.setText(bannerAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // The overload without a media view binds only the icon, matching the smaller layout.
        bannerAd.registerViewForInteraction(
                bannerAdView, nativeAdIcon, clickableViews);
    }
}
