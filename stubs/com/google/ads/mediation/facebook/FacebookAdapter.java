// Stand-in for the AdMob Facebook mediation adapter com.google.ads.mediation.facebook.FacebookAdapter (not served); only its class is named, as a key for network extras.
package com.google.ads.mediation.facebook;

public class FacebookAdapter {
}
