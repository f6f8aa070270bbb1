/*
 * Takes the same request and inflate path as FB_Google_Native with withMedia false, so the ad
 * shows its social context text instead of body text and media.
 */
package com.melravex.allvideostatus.view;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

/** The small native banner: icon, title, social text and call to action, no media. */
public class FB_Google_Native_Banner {

    public static void showNativeBanner(Activity activity, FrameLayout googleContainer, NativeAdLayout fbContainer) {
        FB_Google_Native.load(activity, googleContainer, fbContainer, false);
    }
}
