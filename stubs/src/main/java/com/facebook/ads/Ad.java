// Stand-in for the Audience Network SDK (com.facebook.ads.Ad): what every ad is.
package com.facebook.ads;

public interface Ad {
}
