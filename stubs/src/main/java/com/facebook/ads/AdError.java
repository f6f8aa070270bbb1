// Stand-in for the Audience Network SDK (com.facebook.ads.AdError): why an ad did not load.
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
