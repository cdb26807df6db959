// Stand-in for Sensors Analytics' SAConfigOptions (SensorsAnalyticsSDK, not served).
package com.sensorsdata.analytics.android.sdk;

/**
 * Start-up options: the receiving server and whether events are echoed to the log.
 */
public class SAConfigOptions {
    final String serverUrl;
    boolean logEnabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }
}
