// Stand-in for Firebase Crashlytics' internal CrashlyticsReport model (firebase-crashlytics, not served).
package com.google.firebase.crashlytics.internal.model;

/**
 * Only the custom key/value pair of a report.
 */
public abstract class CrashlyticsReport {

    public abstract static class CustomAttribute {
        public abstract String getKey();

        public abstract String getValue();
    }
}
