// Stand-in for AdMob's com.google.android.gms.ads.LoadAdError (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * Its inherited toString omits the response info that AdMob's prints.
 */
public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, ResponseInfo responseInfo) {
        super(code, message);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
