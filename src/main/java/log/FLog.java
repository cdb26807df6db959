package log;

import android.util.Log;

/**
 * Log of the banner's page changes.
 */
public class FLog {

    public static final String TAG = "FLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
