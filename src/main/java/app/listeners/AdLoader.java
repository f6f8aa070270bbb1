/*
 * Making one starts the Audience Network SDK with the given activity; the object keeps no state.
 */
package app.listeners;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Created for its effect: readies the ad network for the screen's native ads.
 */
public class AdLoader {
    public AdLoader(Activity activity) {
        AudienceNetworkAds.initialize(activity);
    }
}
