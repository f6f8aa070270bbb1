// Stand-in for the Audience Network SDK (com.facebook.ads.AdOptionsView): the ad-choices corner of a native ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        // The ad and layout are ignored and the view stays empty, unlike the SDK's, which shows
        // the ad-choices icon.
        super(context);
    }
}
