// Stand-in for the Audience Network SDK (com.facebook.ads.AudienceNetworkAds): ads are not served here, so there is nothing to set up.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
