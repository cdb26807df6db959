// Stand-in for the Adjust SDK's OnDeeplinkResponseListener (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    /**
     * Called with a deferred deep link; returning true lets the SDK open it itself.
     */
    boolean launchReceivedDeeplink(Uri deeplink);
}
