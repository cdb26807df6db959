// Stand-in for AdMob's com.google.android.gms.ads.ResponseInfo (play-services-ads is not served).
package com.google.android.gms.ads;

public class ResponseInfo {
    private final String mediationAdapterClassName;
    private final String responseId;

    public ResponseInfo(String mediationAdapterClassName, String responseId) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.responseId = responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }
}
