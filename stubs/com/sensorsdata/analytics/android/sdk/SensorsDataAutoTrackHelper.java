// Stand-in for Sensors Analytics' SensorsDataAutoTrackHelper (SensorsAnalyticsSDK, not served).
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calls the Sensors plugin weaves into click handlers and WebView loads.
 */
public class SensorsDataAutoTrackHelper {

    /**
     * Records an $AppClick for the clicked view.
     */
    public static void trackViewOnClick(View view) {
        if (view == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put("$element_type", view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    properties.put("$element_id", view.getResources().getResourceEntryName(view.getId()));
                } catch (Exception ignored) {
                    // a generated id has no name
                }
            }
            if (view.getContext() != null) {
                properties.put("$screen_name", view.getContext().getClass().getName());
            }
            SensorsDataAPI.sharedInstance().track("$AppClick", properties);
        } catch (JSONException ignored) {
            // not reached: only strings are put
        }
    }

    public static void loadUrl2(WebView webView, String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public static void loadDataWithBaseURL2(WebView webView, String baseUrl, String data, String mimeType,
                                            String encoding, String historyUrl) {
        if (webView != null) {
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }
}
