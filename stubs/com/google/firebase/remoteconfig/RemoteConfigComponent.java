// Stand-in for Firebase Remote Config's RemoteConfigComponent (firebase-config, not served).
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
    public static final String ACTIVATE_FILE_NAME = "activate";
    public static final String FETCH_FILE_NAME = "fetch";
    public static final String DEFAULTS_FILE_NAME = "defaults";
}
