/*
 * Wraps android.util.Log: debug and info write under the fixed TAG, while d takes a tag chosen by
 * the caller.
 */
package app.log;

import android.util.Log;

import app.log.debug.DebugLog;

/**
 * Network and helper log lines; printed only while DebugLog.debugEnabled is set.
 */
public class LogUtil {

    public static final String TAG = "LogUtil";

    public static void debug(String msg) {
        if (DebugLog.debugEnabled) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (DebugLog.debugEnabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg, String tag) {
        if (DebugLog.debugEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
