/*
 * Process-wide mutable state kept in public static fields: an init flag, version and debug
 * settings, the application and a context, two string lists, a page index and four counters.
 */
package app;

import android.app.Application;
import android.content.Context;

import java.util.List;

public class AppGlobals {
    /**
     * Only this flag and the application are volatile, so only their writes are guaranteed visible
     * across threads.
     */
    public static volatile boolean initialized;
    public static int versionCode = 1;
    public static boolean debugMode;
    public static volatile Application application;
    public static Context context;
    public static List<String> primaryList;
    public static List<String> secondaryList;
    public static int pageIndex;
    public static int failureCount;
    public static int retryCount;
    public static int successCount;
    public static int pendingCount;
}
