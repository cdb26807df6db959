/*
 * Static logging helpers over android.util.Log: each short method picks a priority and either the
 * shared tag or the caller's, and debug, log and logTag only forward to b or c.
 */
package com.obvenor.common.log;

import android.util.Log;

/**
 * Debug log; prints only while debugEnabled is set, except errors passed to e.
 */
public class ALog {

    public static final String TAG = "ALog";

    /**
     * Checked on every call, so output changes as soon as it is set; until then it is false and
     * only e prints.
     */
    public static boolean debugEnabled;

    public static void a(String tag, String msg) {
        if (debugEnabled) {
            Log.v(tag, msg);
        }
    }

    public static void b(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }
    }

    public static void c(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void d(String msg) {
        if (debugEnabled) {
            Log.i(TAG, msg);
        }
    }

    public static void debug(String msg) {
        b(msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }

    public static void log(String msg) {
        b(msg);
    }

    public static void log(String tag, String msg) {
        c(tag, msg);
    }

    public static void logTag(String tag, String msg) {
        c(tag, msg);
    }
}
