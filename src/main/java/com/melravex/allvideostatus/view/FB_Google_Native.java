/*
 * Shared by the full native and banner helpers: load requests an ad for the Fb_Native placement
 * string, and when one loads inflate builds the ad views in code, fills them from the ad, shows
 * fbContainer and hides googleContainer. withMedia chooses body text plus a media view for the
 * full ad, or social context text without media for the banner.
 */
package com.melravex.allvideostatus.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.melravex.allvideostatus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests a native ad and, when one loads, puts it into fbContainer in place of googleContainer.
 * With no fill both containers stay as inflated.
 */
public class FB_Google_Native {

    public static void showNativeAd(Activity activity, FrameLayout googleContainer, NativeAdLayout fbContainer) {
        load(activity, googleContainer, fbContainer, true);
    }

    static void load(final Activity activity, final FrameLayout googleContainer, final NativeAdLayout fbContainer, final boolean withMedia) {
        final NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.Fb_Native));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The activity may have finished while the ad loaded, in which case nothing is
                // inflated; a null fbContainer leaves nowhere to show the ad.
                if (!activity.isFinishing() && fbContainer != null) {
                    inflate(activity, nativeAd, fbContainer, withMedia);
                    if (googleContainer != null) {
                        // googleContainer is hidden only once the native ad has been placed.
                        googleContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    static void inflate(Activity activity, NativeAd nativeAd, NativeAdLayout container, boolean withMedia) {
        LinearLayout adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.addView(new AdOptionsView(activity, nativeAd, container));
        // This MediaView serves as the ad icon in registerViewForInteraction.
        MediaView icon = new MediaView(activity);
        adView.addView(icon);
        TextView title = new TextView(activity);
        title.setText(nativeAd.getAdvertiserName());
        adView.addView(title);
        TextView body = new TextView(activity);
        body.setText(withMedia ? nativeAd.getAdBodyText() : nativeAd.getAdSocialContext());
        adView.addView(body);
        MediaView media = new MediaView(activity);
        // The media view is created in both cases but added only for the full ad.
        if (withMedia) {
            adView.addView(media);
        }
        Button callToAction = new Button(activity);
        callToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        callToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adView.addView(callToAction);
        // Replaces any earlier ad in the container, so repeated loads do not stack views.
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        // Only the title and the call-to-action button are registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(title);
        clickableViews.add(callToAction);
        // The banner uses the overload without a media view, matching the view it left out.
        if (withMedia) {
            nativeAd.registerViewForInteraction(adView, media, icon, clickableViews);
        } else {
            nativeAd.registerViewForInteraction(adView, icon, clickableViews);
        }
    }
}
