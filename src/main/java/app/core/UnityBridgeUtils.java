/*
 * Static helpers used by a Unity-based reader and its host screens. They cover device-environment
 * probes, RxJava signal-serialization and request-accounting helpers, and JSON builders for
 * replies to Unity, plus payment, WebView, bitmap and text utilities. Each environment probe
 * (emulator, root, hook, VPN, proxy) stores its answer in a static int: 0 means unresolved, 1 yes
 * and 2 no, so a completed probe is never repeated. The Rx helpers work in pairs on a caller-owned
 * AtomicInteger and AtomicThrowable, so onNext and terminal signals are never delivered at the
 * same time. The purchase and restore methods hand a parameter map and callback to PayClient, then
 * save balances and report analytics through reportPayResult or reportRestoreResult.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.bean.UnityBookProgress;
import com.obvenor.gostory.bean.UnityP;
import com.obvenor.gostory.bean.UnityResult;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.recharge.ChapterRechargeActivity;

import org.reactivestreams.Subscriber;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;

import app.AppGlobals;
import app.billing.RechargeController;
import app.device.FileUtils;
import app.device2.DeviceHeaders;
import app.json.JsonConverter;
import app.log.debug.DebugLog;
import app.pay.PayClient;
import app.prefs.AppPrefs;
import app.recharge.RechargeResultTask;
import app.recharge.ResultListener;
import app.recharge.callback2.EventTracker;
import app.download.AppUtils;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.text.AppStringUtils;
import app.util.shell.EmulatorRule;
import app.util.shell.IdNamePair;
import app.util.shell.ShellExecutor;
import app.util.shell.SystemPropertyReader;
import analytics.SensorsTracker;

/**
 * UnityBridge utility methods.
 */
public class UnityBridgeUtils {
    /**
     * Memoized by getCurrentProcessName; a null or empty value makes the next call resolve the
     * name again from scratch.
     */
    public static String cachedProcessName = null;
    /**
     * Loaded lazily by setTextWithFont on first use and then shared by every TextView passed to it
     * afterwards.
     */
    public static Typeface fontTypeface = null;
    /**
     * Cached result of isRooted: 0 not yet checked, 1 rooted, 2 not rooted.
     */
    public static int rootState = 0;
    /**
     * Cached result of isXposedHooked, using the same 0/1/2 encoding as rootState.
     */
    public static int xposedState = 0;
    /**
     * Cached result of isEmulator, using the same 0/1/2 encoding; it stays 0 if a probe throws
     * before the end.
     */
    public static int emulatorState = 0;
    /**
     * Cached result of isProxyConfigured, using the same 0/1/2 encoding.
     */
    public static int proxyState = 0;
    /**
     * Cached result of isVpnActive, using the same 0/1/2 encoding.
     */
    public static int networkState = 0;
    /**
     * Nine drawable IDs, built on the first call to pickPlaceholderIcon and reused after that.
     */
    public static List<Integer> placeholderIcons = null;

    /**
     * Check if running inside an emulator using multi-heuristic detection.
     * Checks system properties, sensors, installed packages, hardware features and the process cgroup.
     * A property that marks an emulator returns true at once; otherwise a score > 3 returns true.
     * Result is permanently cached.
     */
    public static boolean isEmulator(EmulatorRule emulatorRule) {
        // A completed earlier run stored 1 or 2, so the probes below run once per class load and
        // later calls just return the stored answer.
        if (emulatorState > 0) {
            return emulatorState == 1;
        }

        SystemPropertyReader reader = SystemPropertyReader.InstanceHolder.INSTANCE;
        Context context = AppGlobals.application;
        // Points build up from rules whose evidence is missing or thin, and are compared with the
        // threshold only after every probe has run.
        int score = 0;

        // Rule 1: ro.hardware
        String hardware = reader.getProperty("ro.hardware");
        // Each property rule builds an IdNamePair whose id is 0 when the property is absent, 1
        // when the value holds an emulator marker and 2 otherwise; only the id is read afterwards.
        IdNamePair ro;
        if (hardware == null) {
            ro = new IdNamePair(0, null);
        } else {
            int match;
            // This rule matches the whole lowercased value exactly, unlike the later rules which
            // match substrings; "VBOX86" matches, but "vbox86p" falls to the default and counts as
            // a real device value.
            switch (hardware.toLowerCase()) {
                case "cancro":
                case "vbox86":
                case "nox":
                case "ttvm":
                case "vbox":
                case "intel":
                case "android_x86":
                    match = 1;
                    break;
                default:
                    match = 2;
                    break;
            }
            ro = new IdNamePair(match, hardware);
        }
        // A matching value ends the method at once and caches true. An absent property adds one
        // point, and a present but non-matching value adds nothing; the same pattern repeats for
        // each property rule.
        if (ro.id != 0) {
            if (ro.id == 1) {
                emulatorState = 1;
                return true;
            }
        } else {
            score += 1;
        }

        // Rule 2: ro.build.flavor
        String buildFlavor = reader.getProperty("ro.build.flavor");
        IdNamePair bp;
        if (buildFlavor == null) {
            bp = new IdNamePair(0, null);
        } else {
            String lower = buildFlavor.toLowerCase();
            // Substring match on the lowercased flavor, so a value such as "sdk_gphone_x86" is
            // caught by the "sdk_gphone" marker.
            bp = new IdNamePair(lower.contains("vbox") || lower.contains("sdk_gphone") ? 1 : 2, buildFlavor);
        }
        if (bp.id != 0) {
            if (bp.id == 1) {
                emulatorState = 1;
                return true;
            }
        } else {
            score += 1;
        }

        // Rule 3: ro.product.model
        String deviceModel = reader.getProperty("ro.product.model");
        IdNamePair dm;
        if (deviceModel == null) {
            dm = new IdNamePair(0, null);
        } else {
            String lower = deviceModel.toLowerCase();
            // Any of the three markers anywhere in the lowercased model name counts as a match.
            dm = new IdNamePair(lower.contains("google_sdk") || lower.contains("emulator")
                    || lower.contains("android sdk built for x86") ? 1 : 2, deviceModel);
        }
        if (dm.id != 0) {
            if (dm.id == 1) {
                emulatorState = 1;
                return true;
            }
        } else {
            score += 1;
        }

        // Rule 4: ro.product.manufacturer
        String deviceMfr = reader.getProperty("ro.product.manufacturer");
        IdNamePair mm;
        if (deviceMfr == null) {
            mm = new IdNamePair(0, null);
        } else {
            String lower = deviceMfr.toLowerCase();
            // Manufacturer markers are matched as substrings of the lowercased value.
            mm = new IdNamePair(lower.contains("genymotion") || lower.contains("netease") ? 1 : 2, deviceMfr);
        }
        if (mm.id != 0) {
            if (mm.id == 1) {
                emulatorState = 1;
                return true;
            }
        } else {
            score += 1;
        }

        // Rule 5: ro.product.board
        String deviceBoard = reader.getProperty("ro.product.board");
        IdNamePair mb;
        if (deviceBoard == null) {
            mb = new IdNamePair(0, null);
        } else {
            String lower = deviceBoard.toLowerCase();
            // Any board value whose lowercase form contains "android" or "goldfish" counts as a
            // match.
            mb = new IdNamePair(lower.contains("android") || lower.contains("goldfish") ? 1 : 2, deviceBoard);
        }
        if (mb.id != 0) {
            if (mb.id == 1) {
                emulatorState = 1;
                return true;
            }
        } else {
            score += 1;
        }

        // Rule 6: ro.board.platform
        String devicePlatform = reader.getProperty("ro.board.platform");
        IdNamePair bd2;
        if (devicePlatform == null) {
            bd2 = new IdNamePair(0, null);
        } else {
            // The platform rule has a single marker, matched as a substring of the lowercased
            // value.
            bd2 = new IdNamePair(devicePlatform.toLowerCase().contains("android") ? 1 : 2, devicePlatform);
        }
        if (bd2.id != 0) {
            if (bd2.id == 1) {
                emulatorState = 1;
                return true;
            }
        } else {
            score += 1;
        }

        // Rule 7: gsm.version.baseband
        String deviceBaseband = reader.getProperty("gsm.version.baseband");
        IdNamePair bb;
        if (deviceBaseband == null) {
            bb = new IdNamePair(0, null);
        } else {
            // Matched case-sensitively as a substring, so the marker may sit anywhere in the
            // baseband string.
            bb = new IdNamePair(deviceBaseband.contains("1.0.0.0") ? 1 : 2, deviceBaseband);
        }
        if (bb.id != 0) {
            if (bb.id == 1) {
                emulatorState = 1;
                return true;
            }
        } else {
            // A missing baseband adds two points; it is the only property rule weighted above one.
            score += 2;
        }

        // Rule 8: sensor count <= 7
        SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // Seven or fewer sensors of all types add one point.
        int sensorCount = sensorManager.getSensorList(Sensor.TYPE_ALL).size();
        if (sensorCount <= 7) {
            score += 1;
        }

        // Rule 9: third-party packages <= 5
        ShellExecutor shell = ShellExecutor.InstanceHolder.INSTANCE;
        // Splitting on "package:" keeps the leading empty piece, so the count is one more than the
        // number of packages. Four listed packages give 5 and add a point, five give 6 and do not;
        // empty or null output counts as 0.
        String pkgList = shell.runCommand("pm list package -3");
        int pkgCount = TextUtils.isEmpty(pkgList) ? 0 : pkgList.split("package:").length;
        if (pkgCount <= 5) {
            score += 1;
        }

        // Rule 10: flash camera feature
        if (!context.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
            score += 1;
        }

        // Rule 11: camera feature
        if (!context.getPackageManager().hasSystemFeature("android.hardware.camera")) {
            score += 1;
        }

        // Rule 12: bluetooth feature
        if (!context.getPackageManager().hasSystemFeature("android.hardware.bluetooth")) {
            score += 1;
        }

        // Rule 13: light sensor
        SensorManager sensorManager2 = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // A missing default light sensor adds one point.
        boolean hasLight = sensorManager2.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
        if (!hasLight) {
            score += 1;
        }

        // Rule 14: cgroup of the current process is unreadable
        String cgroup = shell.runCommand("cat /proc/self/cgroup");
        // Only a null shell result counts as unreadable; any returned text, even an empty string,
        // is tagged 2 and adds nothing.
        IdNamePair cg = (cgroup == null ? new IdNamePair(0, null) : new IdNamePair(2, cgroup));
        if (cg.id == 0) {
            score += 1;
        }

        // At most 15 points: six single-point properties, two for the baseband, six device checks
        // and one for the cgroup. Four or more mean an emulator; no baseband (2) plus no flash (1)
        // plus no light sensor (1) gives 4 and returns true.
        boolean isEmu = score > 3;
        emulatorState = isEmu ? 1 : 2;
        return isEmu;
    }

    /**
     * Check if the device is rooted.
     * Checks the ro.secure system property and su binary paths.
     * Result is permanently cached once resolved.
     */
    public static boolean isRooted() {
        // A cached 1 or 2 short-circuits; the property read and file scan below run only while
        // rootState is 0.
        if (rootState > 0) {
            return rootState == 1;
        }

        // Check system properties
        String p1 = null;
        // Reads ro.secure by reflection on the hidden SystemProperties class; any failure is
        // swallowed and leaves p1 null, so the check falls through to the file scan.
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            Object inst = m.invoke(null, "ro.secure");
            if (inst != null) {
                p1 = (String)inst;
            }
        } catch (Throwable ignored) {
        }

        boolean hasRootProp = false;
        // A value of "0" counts as rooted by itself and skips the file scan; a null value or any
        // other value does not.
        if (p1 != null && "0".equals(p1)) {
            hasRootProp = true;
        }

        if (!hasRootProp) {
            // Check su binary paths
            String[] suPaths = {
                    "/sbin/su",
                    "/system/bin/su",
                    "/system/xbin/su",
                    "/data/local/xbin/su",
                    "/data/local/bin/su",
                    "/system/sd/xbin/su",
                    "/system/bin/failsafe/su",
                    "/data/local/su"
            };
            // The first existing path ends the scan; File.exists only tests presence, so a
            // readable entry at any of these paths is enough.
            for (String path : suPaths) {
                File suFile = new File(path);
                if (suFile.exists()) {
                    hasRootProp = true;
                    break;
                }
            }
        }

        // The stored value is 1 or 2, so this result is returned on every later call.
        rootState = hasRootProp ? 1 : 2;
        return rootState == 1;
    }

    /**
     * Detect Xposed hooks by inspecting the stack trace
     * for "de.robv.android.xposed.XposedBridge" entries.
     * Result is permanently cached once resolved.
     */
    public static boolean isXposedHooked() {
        if (xposedState > 0) {
            return xposedState == 1;
        }

        boolean hooked = false;
        // Throwing and catching locally is a way to capture the current thread's call stack; the
        // loop then looks for a frame whose class name contains the hooking bridge class.
        try {
            // Trigger an exception and inspect its stack trace
            throw new Exception("gg");
        } catch (Exception e) {
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement element : elements) {
                if (element.getClassName().contains("de.robv.android.xposed.XposedBridge")) {
                    hooked = true;
                    break;
                }
            }
        }

        // Cached like the other probes, so the stack is inspected only on the first call.
        xposedState = hooked ? 1 : 2;
        return xposedState == 1;
    }

    /**
     * Check whether a VPN connection is active: the active network has
     * {@code TRANSPORT_VPN}, or the {@code TYPE_VPN} network is connected.
     * Result is permanently cached once resolved.
     */
    public static boolean isVpnActive() {
        if (networkState > 0) {
            return networkState == 1;
        }

        boolean vpnConnected = false;
        Context ctx = AppGlobals.application;
        // Two checks in order: the transport flags of the active network, then the legacy per-type
        // network info.
        ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNet = cm.getActiveNetwork();
        if (activeNet != null) {
            // A null active network or null capabilities leaves vpnConnected false and moves on to
            // the second check.
            NetworkCapabilities caps = cm.getNetworkCapabilities(activeNet);
            vpnConnected = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        }
        if (!vpnConnected) {
            // The legacy lookup by TYPE_VPN runs only when the capability check did not already
            // find a VPN.
            NetworkInfo vpnInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            vpnConnected = vpnInfo != null && vpnInfo.isConnected();
        }
        networkState = vpnConnected ? 1 : 2;
        return networkState == 1;
    }

    /**
     * Check whether an HTTP proxy is configured via system properties.
     * Result is permanently cached once resolved.
     */
    public static boolean isProxyConfigured() {
        if (proxyState > 0) {
            return proxyState == 1;
        }

        boolean proxyActive = false;
        String proxyHost = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port becomes -1, which counts as no proxy. Both a non-empty host and a port
        // other than -1 are needed, e.g. host set but port unset gives false.
        int proxyPort = Integer.parseInt(portStr == null ? "-1" : portStr);
        if (!TextUtils.isEmpty(proxyHost) && proxyPort != -1) {
            proxyActive = true;
        }

        proxyState = proxyActive ? 1 : 2;
        return proxyState == 1;
    }

    /**
     * Get the full process name of the current process.
     * Falls back to ActivityThread reflection, then ActivityManager lookup.
     */
    @Nullable
    public static String getCurrentProcessName(@NonNull Context context) {
        // A cached non-empty name returns at once. Otherwise up to three sources are tried in
        // order, and the first non-empty answer is kept in cachedProcessName.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        } else {
            // Application.getProcessName exists from API 28; older versions skip straight to the
            // fallbacks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cachedProcessName = Application.getProcessName();
            } else {
                cachedProcessName = null;
            }

            // Fallback: use reflection on ActivityThread.currentProcessName()
            if (TextUtils.isEmpty(cachedProcessName)) {
                cachedProcessName = null;
                try {
                    // Passing false as the initialize flag loads ActivityThread without running
                    // its static initializers. Any reflection failure is printed and leaves the
                    // name null for the next fallback.
                    Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false,
                            Application.class.getClassLoader());
                    Method getProcessName = activityThreadClass.getDeclaredMethod("currentProcessName");
                    getProcessName.setAccessible(true);
                    Object invoke = getProcessName.invoke(null);
                    if (invoke instanceof String) {
                        cachedProcessName = (String) invoke;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            // Fallback: iterate running processes via ActivityManager
            if (TextUtils.isEmpty(cachedProcessName)) {
                // Last resort: find this process's pid among the running app processes of the
                // ActivityManager.
                int pid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses =
                            activityManager.getRunningAppProcesses();
                    // A null process list caches null and returns null, so the next call will try
                    // every source again.
                    if (runningAppProcesses == null) {
                        cachedProcessName = null;
                        return null;
                    }
                    for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                        if (appProcess.pid == pid) {
                            cachedProcessName = appProcess.processName;
                            return cachedProcessName;
                        }
                    }
                }
                // Reached when there is no ActivityManager or no entry matches the pid.
                cachedProcessName = null;
                return null;
            }
            return cachedProcessName;
        }
    }

    /**
     * Check whether the current process is the main process of the package.
     */
    public static boolean isMainProcess(Context context) {
        // A null context counts as not the main process.
        if (context == null) {
            return false;
        }
        DebugLog.error(context.getPackageName());
        // The main process runs under the package name itself, so a secondary process named, for
        // instance, "pkg:remote" compares unequal to "pkg".
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    // ================================================================
    //  RxJava half-serialization helpers
    // ================================================================

    /**
     * Deliver the terminal event to a {@link Subscriber} if no onNext is in progress.
     */
    public static void drainTerminalSingle(Subscriber<?> subscriber, AtomicInteger wip, AtomicThrowable errors) {
        // wip counts signals in flight, and only the caller that moves it from 0 may deliver. If
        // onNext is running, the increment alone tells emitNextSingle to deliver the terminal when
        // it finishes; terminate() returns the collected error, or null for plain completion.
        if (wip.getAndIncrement() == 0) {
            Throwable term = errors.terminate();
            if (term != null) {
                subscriber.onError(term);
            } else {
                subscriber.onComplete();
            }
        }
    }

    /**
     * Deliver the terminal event to an {@link Observer} if no onNext is in progress.
     */
    public static void drainTerminalObservable(Observer<?> observer, AtomicInteger wip, AtomicThrowable errors) {
        // Same hand-off as drainTerminalSingle, for an Observer instead of a Subscriber.
        if (wip.getAndIncrement() == 0) {
            Throwable term = errors.terminate();
            if (term != null) {
                observer.onError(term);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Record an error and deliver it to a {@link Subscriber} if no onNext is in progress;
     * errors that cannot be recorded go to {@link RxJavaPlugins}.
     */
    public static void addErrorSingle(Subscriber<?> subscriber, Throwable error, AtomicInteger wip, AtomicThrowable errors) {
        // addThrowable fails once the container has been terminated, so a late error goes to the
        // global RxJava handler instead of a second onError.
        boolean accepted = errors.addThrowable(error);
        if (accepted) {
            // When onNext is in progress, the increment leaves delivery to emitNextSingle, which
            // calls terminate() and sends this error after onNext returns.
            if (wip.getAndIncrement() == 0) {
                subscriber.onError(errors.terminate());
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    /**
     * Record an error and deliver it to an {@link Observer} if no onNext is in progress;
     * errors that cannot be recorded go to {@link RxJavaPlugins}.
     */
    public static void addErrorObservable(Observer<?> observer, Throwable error, AtomicInteger wip, AtomicThrowable errors) {
        // Same rules as addErrorSingle, for an Observer.
        boolean accepted = errors.addThrowable(error);
        if (accepted) {
            if (wip.getAndIncrement() == 0) {
                observer.onError(errors.terminate());
            }
        } else {
            RxJavaPlugins.onError(error);
        }
    }

    /**
     * Emit onNext to a {@link Subscriber} only when no other signal is in progress,
     * then deliver any terminal event that arrived meanwhile.
     */
    public static <T> void emitNextSingle(Subscriber<? super T> subscriber, T value, AtomicInteger wip, AtomicThrowable errors) {
        // The plain get() skips the CAS when a signal is already in flight; in that case the value
        // is dropped, not queued.
        if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
            return;
        }
        subscriber.onNext(value);
        // If a terminal call raised wip during onNext, the decrement leaves it non-zero and this
        // thread delivers the terminal for that caller. For example, wip is 1 during onNext, an
        // error raises it to 2, the decrement gives 1, and onError follows here.
        if (wip.decrementAndGet() != 0) {
            Throwable term = errors.terminate();
            if (term != null) {
                subscriber.onError(term);
            } else {
                subscriber.onComplete();
            }
        }
    }

    /**
     * Emit onNext to an {@link Observer} only when no other signal is in progress,
     * then deliver any terminal event that arrived meanwhile.
     */
    public static <T> void emitNextObservable(Observer<? super T> observer, T value, AtomicInteger wip, AtomicThrowable errors) {
        // Same gate as emitNextSingle, for an Observer.
        if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
            return;
        }
        observer.onNext(value);
        // A non-zero count after the decrement means a terminal arrived during onNext, and it is
        // delivered now.
        if (wip.decrementAndGet() != 0) {
            Throwable term = errors.terminate();
            if (term != null) {
                observer.onError(term);
            } else {
                observer.onComplete();
            }
        }
    }

    /**
     * Rethrow errors that must not be swallowed.
     */
    public static void throwIfFatal(Throwable error) {
        // Virtual machine errors, thread death and linkage errors are rethrown; every other
        // throwable returns normally so the caller can route it.
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    // ================================================================
    //  Atomic request accounting
    // ================================================================

    /**
     * Atomically add {@code n} to {@code requested}, saturating at {@code Long.MAX_VALUE}.
     * Returns the previous value.
     */
    public static long addRequested(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            // CAS loop: re-read and retry until no other thread changed the value between the read
            // and the write.
            current = requested.get();
            // Long.MAX_VALUE marks unbounded demand and is never changed by additions.
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = addSaturated(current, n);
        } while (!requested.compareAndSet(current, next));
        // Returns the value before the addition. For example, old 0 and n 5 store 5 and return 0,
        // which tells the caller demand was empty before.
        return current;
    }

    /**
     * Same as {@link #addRequested(AtomicLong, long)} but also returns at once
     * when the value is {@code Long.MIN_VALUE}.
     */
    public static long addRequestedBounded(AtomicLong requested, long n) {
        long current;
        long next;
        do {
            current = requested.get();
            // Long.MIN_VALUE is a sentinel the caller stores; it is returned unchanged and never
            // added to.
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = addSaturated(current, n);
        } while (!requested.compareAndSet(current, next));
        return current;
    }

    /**
     * Atomically subtract {@code produced} from {@code requested}, clamping at zero
     * and reporting the overrun. Returns the new value.
     */
    public static long consumeRequested(AtomicLong requested, long produced) {
        long current;
        long next;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            // For example, requested 10 and produced 4 store and return 6. Produced 12 reports -2
            // to the global handler and stores 0 instead of a negative value.
            next = current - produced;
            if (next < 0L) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + next));
                next = 0L;
            }
        } while (!requested.compareAndSet(current, next));
        return next;
    }

    /**
     * Same as {@link #consumeRequested(AtomicLong, long)} but also returns at once
     * when the value is {@code Long.MIN_VALUE}.
     */
    public static long consumeRequestedBounded(AtomicLong requested, long produced) {
        long current;
        long next;
        do {
            current = requested.get();
            // The same sentinels as addRequestedBounded are checked before subtracting: MIN_VALUE
            // first, then unbounded MAX_VALUE.
            if (current == Long.MIN_VALUE) {
                return Long.MIN_VALUE;
            }
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = current - produced;
            if (next < 0L) {
                RxJavaPlugins.onError(new IllegalStateException("More produced than requested: " + next));
                next = 0L;
            }
        } while (!requested.compareAndSet(current, next));
        return next;
    }

    /**
     * Saturating add: returns {@code Long.MAX_VALUE} if the sum overflows.
     */
    public static long addSaturated(long a, long b) {
        // Two non-negative longs that overflow wrap to a negative sum, which is read as
        // saturation, e.g. MAX_VALUE + 1 becomes MAX_VALUE. The check relies on non-negative
        // inputs, as request counts are.
        long sum = a + b;
        if (sum < 0L) {
            return Long.MAX_VALUE;
        }
        return sum;
    }

    /**
     * Saturating multiply: returns {@code Long.MAX_VALUE} if the product overflows.
     */
    public static long multiplySaturated(long a, long b) {
        long product = a * b;
        // The division check runs only when either operand has bits at or above bit 31, since two
        // non-negative values below 2^31 cannot overflow 64 bits. For example, 2^40 times 2^30
        // wraps to 0, and 0 / 2^40 differs from 2^30, so MAX_VALUE is returned.
        if ((a | b) >>> 31 != 0L && product / a != b) {
            return Long.MAX_VALUE;
        }
        return product;
    }

    // ================================================================
    //  Power-of-two ceiling and one-shot subscription guard
    // ================================================================

    /**
     * Round {@code x} up to the next power of two.
     */
    public static int nextPowerOfTwo(int x) {
        // The leading-zero count of x - 1 gives its bit length, and shifting 1 by that length
        // gives the smallest power of two at least x. For example, x = 5 has 4 with 29 leading
        // zeros, so 1 << 3 = 8; x = 8 has 7 with 29 zeros, also 8; x = 1 gives 1 << 0 = 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(x - 1));
    }

    /**
     * Report a "double subscribe" violation when a one-shot RxJava operator instance
     * is subscribed more than once.
     */
    public static void reportDoubleSubscription(Class<?> operatorClass) {
        ProtocolViolationException e = new ProtocolViolationException(
                "It is not allowed to subscribe with a(n) " + operatorClass.getName()
                        + " multiple times. Please create a fresh instance of " + operatorClass.getName()
                        + " and subscribe that to the target source instead.");
        // Sent to the global RxJava error handler rather than thrown, so the caller carries on
        // after the report.
        RxJavaPlugins.onError(e);
    }

    // ================================================================
    //  JSON payload builders
    // ================================================================

    /**
     * Build JSON payload for gs_get_next_chapter API call.
     * Two forms:
     * <ul>
     *   <li>If {@code emptyResult == false}: returns a {@link UnityResult} JSON with the next chapter id
     *   (empty when {@code nextChapterId < 0}).</li>
     *   <li>Otherwise: uses a simple template with index and an empty result.</li>
     * </ul>
     */
    public static String buildNextChapterJson(long nextChapterId, int index, boolean emptyResult) {
        String json;
        if (!emptyResult) {
            UnityResult result = new UnityResult();
            result.setIndex(index);
            result.setApi("gs_get_next_chapter");
            UnityP p = new UnityP();
            // A negative id means there is no next chapter and is sent as an empty string; an id
            // such as 42 is sent as the string "42".
            if (nextChapterId >= 0L) {
                p.next_chapter = AppStringUtils.concatStringLong("", nextChapterId);
            } else {
                p.next_chapter = "";
            }
            result.setResult(p);
            json = new JsonConverter().toJson(result);
        } else {
            // Built by hand without UnityResult; its "API", "Index" and "Result" keys stand for
            // the same fields the serialized form carries.
            json = AppStringUtils.concatStringIntString("{\"API\":\"gs_get_next_chapter\",\"Index\":", index, ",\"Result\":{}}");
        }
        ALog.d("gs_get_next_chapter=" + json);
        return json;
    }

    /**
     * Build JSON payload for gs_get_setting API call.
     * Returns a {@link UnityResult} with music and sound flags.
     */
    public static String buildSettingJson(int index) {
        UnityResult result = new UnityResult();
        result.setApi("gs_get_setting");
        result.setIndex(index);
        UnityP p = new UnityP();
        // Music comes from its own preference accessor; sound defaults to on when the
        // "user.switch.sound" key has never been stored.
        p.setMusic(AppPrefs.isMusicOn());
        p.setSound(AppPrefs.getBooleanWithDefault("user.switch.sound", true));
        result.setResult(p);
        return new JsonConverter().toJson(result);
    }

    /**
     * Build JSON payload for GsNativeDiamondNumber API call.
     * Returns a {@link UnityResult} containing the current diamond number.
     */
    public static String buildDiamondNumberJson() {
        UnityResult result = new UnityResult();
        result.setApi("GsNativeDiamondNumber");
        UnityP p = new UnityP();
        // No index is set here, unlike the other builders, so the reply carries whatever default
        // UnityResult holds.
        p.setDiamond_number(AppPrefs.getDiamonds());
        result.setResult(p);
        return new JsonConverter().toJson(result);
    }

    /**
     * Build JSON payload for GsNativeShowOrHideDiamond API call.
     * Returns a {@link UnityResult} with showOrHide flag.
     */
    public static String buildDiamondToggleJson(boolean hide) {
        UnityResult result = new UnityResult();
        result.setApi("GsNativeShowOrHideDiamond");
        UnityP p = new UnityP();
        // The flag is inverted: hide true sends "0" and hide false sends "1".
        p.setShowOrHide(hide ? "0" : "1");
        result.setResult(p);
        return new JsonConverter().toJson(result);
    }

    /**
     * Build JSON payload for gs_pay_option API call.
     * Returns a {@link UnityResult} with chapter, node, option and member info.
     */
    public static String buildPayOptionJson(long chapterId, String nodeId, String optionId, boolean pay, int memberDiscount, int memberStatus, int index, int freeOptionCount, int freeMaterialCount) {
        UnityResult result = new UnityResult();
        result.setIndex(index);
        result.setApi("gs_pay_option");
        UnityP p = new UnityP();
        // The chapter id is sent as a decimal string, not a number.
        p.setChapter_id(String.valueOf(chapterId));
        p.setNode_id(nodeId);
        p.setOption_id(optionId);
        p.setPay(pay);
        p.setMember_status(memberStatus);
        p.setMember_discount(memberDiscount);
        // A negative count means unknown and is not set on UnityP, while zero and above are sent;
        // the same rule holds for the material count below.
        if (freeOptionCount >= 0) {
            p.setFreeOptionCount(freeOptionCount);
        }
        if (freeMaterialCount >= 0) {
            p.setFreeMaterialCount(freeMaterialCount);
        }
        result.setResult(p);
        String json = new JsonConverter().toJson(result);
        ALog.log("UnityJsonUtils", "gs_pay_option=" + json);
        return json;
    }

    /**
     * Build JSON payload for the full gs_get_chapter response.
     * Constructs a {@link UnityResult} containing all chapter progress data
     * including book/chapter names, member status, freeOptions/freeMaterials,
     * and merges roles data if provided.
     */
    public static String buildGetChapterJson(String resourcePath, String bookId, Book book, long chapterId, String nodeId, String rolesData, ArrayList<String> operationSet, int resultIndex, int chapterIndex, int nodeFinishCount, String unzipPassword, int memberStatus, int memberDiscount, String coverUrl, int bookEnd, int shakeFlag, List<Long> freeOptions, List<Long> freeMaterials, int freeOptionCount, int freeMaterialCount) {
        UnityResult result = new UnityResult();
        result.setApi("gs_get_chapter");
        UnityP p = new UnityP();
        UnityBookProgress progress = new UnityBookProgress();
        progress.setBook_id(bookId);
        progress.setChapter_resource_path(resourcePath);
        progress.setChapter_id(String.valueOf(chapterId));
        progress.setNode_id(nodeId);
        // The debug flag depends on the preference. With 0 it is 1 only when the base URL equals
        // one of two debug hosts, with 1 it is forced on, and any other value leaves is_debug
        // unset.
        int devFlag = AppPrefs.getUnityDev();
        if (devFlag == 0) {
            if (!TextUtils.equals(DeviceHeaders.getBaseUrl(), "http://debug-api.example/") && !TextUtils.equals(DeviceHeaders.getBaseUrl(), "http://debug-api2.example/")) {
                progress.setIs_debug(0);
            } else {
                progress.setIs_debug(1);
            }
        } else if (devFlag == 1) {
            progress.setIs_debug(1);
        }
        if (book != null) {
            progress.setBook_name(book.bookName);
        }
        // The chapter name comes from the local database; a missing row leaves it unset.
        Chapter chapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
        if (chapter != null) {
            progress.setChapter_name(chapter.chapterName);
        }
        progress.setChapter_index(chapterIndex);
        // -1 means no finish count is known, and the field is then left unset.
        if (nodeFinishCount != -1) {
            progress.setNode_finishCount(nodeFinishCount);
        }
        progress.setUnzip_password(unzipPassword);
        progress.setMember_status(memberStatus);
        progress.setMember_discount(memberDiscount);
        progress.setChapter_icon_url(coverUrl);
        progress.setBook_end(bookEnd);
        // Membership extras are read from preferences with their own defaults: 0 for the free-prop
        // flag and 1 for the discount type.
        progress.setVipPropFree(AppPrefs.getIntWithDefault("sp.user.vip.prop.free", 0));
        progress.setDiscountType(AppPrefs.getIntWithDefault("sp.user.discount.type", 1));
        progress.setShakeFlag(shakeFlag);
        progress.setFreeOptions(freeOptions);
        progress.setFreeMaterials(freeMaterials);
        progress.setFreeOptionCount(freeOptionCount);
        progress.setFreeMaterialCount(freeMaterialCount);
        // Reader settings are read straight from the store with their own defaults: -1 for auto
        // read, 0 for sparks and 0.0 for word time.
        progress.AutoReadSwitch = AppPrefs.getStore().getInt("unity.auto.read.switch", -1);
        progress.sparkCount = AppPrefs.getIntWithDefault("unity.spark.count", 0);
        progress.singleWordTime = AppPrefs.getStore().getFloat("unity.single.word.time", 0.0f);
        p.book_progress = progress;
        p.operations = operationSet;
        result.setIndex(resultIndex);
        result.setResult(p);
        String json = new JsonConverter().toJson(result);
        JSONObject jsonObject = null;
        // roles_data is added after serialization by reparsing the JSON, and it is stored under
        // book_progress as a string value, not a nested object.
        if (rolesData != null) {
            try {
                jsonObject = new JSONObject(json);
                JSONObject resultObj = jsonObject.getJSONObject("Result");
                JSONObject bookProgress = resultObj.getJSONObject("book_progress");
                bookProgress.put("roles_data", rolesData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If the constructor failed, jsonObject is null and the plain serialized payload is
        // returned without roles_data; a later failure returns the reparsed object unchanged.
        if (jsonObject != null) {
            json = jsonObject.toString();
        }
        ALog.log("UnityJsonUtils", "gs_get_chapter" + json);
        return json;
    }

    /**
     * Build JSON payload for gs_member_enter API call.
     */
    public static String buildMemberEnterJson(int memberStatus, int memberDiscount, int index, int freeOptionCount, int freeMaterialCount) {
        UnityResult result = new UnityResult();
        result.setIndex(index);
        result.setApi("gs_member_enter");
        UnityP p = new UnityP();
        // Both member fields depend on memberStatus alone, so a negative status also leaves out
        // the discount even when it is valid.
        if (memberStatus >= 0) {
            p.setMember_discount(memberDiscount);
        }
        if (memberStatus >= 0) {
            p.setMember_status(memberStatus);
        }
        // Negative free counts mean unknown and are not set on UnityP.
        if (freeOptionCount >= 0) {
            p.setFreeOptionCount(freeOptionCount);
        }
        if (freeMaterialCount >= 0) {
            p.setFreeMaterialCount(freeMaterialCount);
        }
        result.setResult(p);
        String json = new JsonConverter().toJson(result);
        ALog.log("UnityJsonUtils", "gs_member_enter=" + json);
        return json;
    }

    /**
     * Build JSON payload for gs_exit_reader API call with an empty result.
     */
    public static String buildExitReaderJson(int index) {
        UnityResult result = new UnityResult();
        result.setApi("gs_exit_reader");
        result.setIndex(index);
        // An empty UnityP still goes out as the Result, so Unity receives an object rather than no
        // result.
        result.setResult(new UnityP());
        return new JsonConverter().toJson(result);
    }

    // ================================================================
    //  Non-JSON helper methods
    // ================================================================

    /**
     * Synchronize the authentication cookie with the current URL domain.
     */
    public static void syncAuthCookie(String url) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are enabled before writing, and any exception in the sequence is printed and
            // swallowed.
            cookieManager.setAcceptCookie(true);
            String domain = extractCookieDomain(url);
            // Nothing is written when the URL yields no domain: it is not http(s), has no host, or
            // the host has no dot.
            if (TextUtils.isEmpty(domain)) {
                return;
            }
            // The stored token is sent as an Authorization cookie with path "/", so every path on
            // the domain carries it; flush persists it to storage.
            String cookieStr = "Authorization=" + AppPrefs.getToken() + ";domain=" + domain + ";path=/";
            cookieManager.setCookie(domain, cookieStr);
            cookieManager.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Extract the cookie domain from a URL: the host without its first label
     * when it has three or more labels, else the host itself.
     */
    public static String extractCookieDomain(String url) {
        String domain = "";
        // The prefix test admits both http and https URLs; anything else returns the empty string.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            try {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                if (host != null && !TextUtils.isEmpty(host) && host.contains(".")) {
                    String[] segments = host.split("\\.");
                    // With three or more labels, the first label is dropped and the leading dot
                    // kept, so host "m.shop.test" gives ".shop.test". A two-label host such as
                    // "shop.test" is used as is.
                    if (segments.length >= 3) {
                        int dotIndex = host.indexOf(".");
                        domain = host.substring(dotIndex, host.length());
                    } else {
                        domain = host;
                    }
                }
            } catch (Exception e) {
                DebugLog.debug(e.getMessage());
            }
        }
        DebugLog.debug(domain);
        return domain;
    }

    /**
     * Current local time formatted as yyyyMMddHHmmss.
     */
    public static String currentTimestamp() {
        // Fourteen digits from year to second, in the device's default time zone.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * Safely set text on a TextView, ignoring null inputs.
     */
    public static void setTextSafely(TextView textView, String text) {
        // Empty strings are ignored as well as nulls, so passing "" leaves the old text in place.
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Set text on a TextView using a custom font loaded from resources.
     *
     * @param textView The target TextView
     * @param context  Context for resource resolution
     * @param text     Text content to set
     */
    public static void setTextWithFont(TextView textView, Context context, String text) {
        if (!TextUtils.isEmpty(text) && textView != null && context != null) {
            // The font is resolved once, with the first usable context, and then reused for every
            // call.
            if (fontTypeface == null) {
                fontTypeface = ResourcesCompat.getFont(context, R.font.fredoka);
            }
            textView.setTypeface(fontTypeface);
            textView.setText(text);
        }
    }

    /**
     * Set the text size of a TextView in DP units.
     */
    public static void setTextSizeDp(TextView textView, int sizeDp) {
        if (textView != null) {
            // DIP units ignore the user's font-scale setting, unlike the SP variant below.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
        }
    }

    /**
     * Set the text size of a TextView in SP units.
     */
    public static void setTextSizeSp(TextView textView, int sizeSp) {
        if (textView != null) {
            // SP units follow the user's font-scale setting.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
    }

    /**
     * Starts a purchase of rechargeItem: builds the request map, logs a click event and hands a
     * callback to PayClient. On failure a result task runs on the main thread and the listener
     * gets the code. On success balances are saved, the user is told, an RxBus event is posted and
     * the activity may close.
     */
    public static void startGooglePurchase(Activity activity, @NonNull RechargeItem rechargeItem, boolean autoClose, String rechargeSource, ResultListener resultListener) {
        HashMap<String, String> paramMap = new HashMap<>();
        // Subscription items use the VIP-subscription recharge way. The choice also decides the
        // toast, the RxBus code and, through the result map, which event reportPayResult sends.
        final String rechargeWay = rechargeItem.isSubType() ? "GOOGLE_PAY_VIP_SUB" : "GOOGLE";
        paramMap.put("recharge_way", rechargeWay);
        paramMap.put("userId", AppPrefs.getUserId());
        paramMap.put("rechargeMoneyId", rechargeItem.getId());
        paramMap.put("rechargeMoney", rechargeItem.getDiscountPrice());
        paramMap.put("recharge_activity_id", rechargeItem.getActivityId());
        paramMap.put("recharge_product_id", rechargeItem.getProductId());
        paramMap.put("h5uid", AppPrefs.getH5Uid());
        paramMap.put("campaignId", AppPrefs.getCampaignId());
        String bookId = rechargeItem.getBid();
        HashMap<String, Object> merged = new HashMap<>();
        String rechargeSourceJson = "";
        // Attribution prefers the reader-origin parameters of the item's book when that book is
        // stored with an origin; otherwise cached parameters are merged in.
        if (!TextUtils.isEmpty(bookId)) {
            Book book = DBUtils.getBookInstance().findBookInfo(bookId);
            if (book != null && !TextUtils.isEmpty(book.readerFrom)) {
                rechargeSourceJson = AppUtils.buildEventParams(book.readerFrom);
            }
        }
        if (!TextUtils.isEmpty(rechargeSourceJson)) {
            merged = AppUtils.mergeJsonParams(merged, rechargeSourceJson);
        } else {
            merged = AppUtils.mergeCachedParams(merged);
        }
        paramMap.put("recharge_source", AppUtils.toJson(merged));
        paramMap.put("rechargeSource", rechargeSource);
        paramMap.put("tf_groupId", AppPrefs.getGroupId());
        paramMap.put("tf_adId", AppPrefs.getPullAdId());
        // The click event label tells purchases started from the chapter recharge screen apart
        // from all others.
        String eventSourceLabel = activity instanceof ChapterRechargeActivity ? "read_czdj" : "czdj";
        reportRechargeEvent(rechargeWay, rechargeItem, eventSourceLabel);
        // merged is reassigned above, so a final alias is needed for the anonymous callback to
        // capture it. reportPayResult may add keys to this same map.
        final HashMap<String, Object> finalMerged = merged;
        // The tracker callbacks serve as result channels: onEventStarted handles failure and
        // reports result 2, onEventFinished handles success and reports result 1, and
        // onEventFailed only records a charge status.
        EventTracker callback = new EventTracker() {
            @Override
            public void onEventStarted(Map<String, String> map) {
                String errCode = map.get("err_code");
                String errMessage = map.get("errdes");
                // The result task is posted to the main thread because the callback may arrive on
                // another thread.
                AppUtils.runOnMainThread(new RechargeResultTask(errCode, activity, map));
                ResultListener listener = resultListener;
                if (listener != null) {
                    listener.onFailure(errCode);
                }
                reportPayResult(finalMerged, map, rechargeItem, 2);
            }

            @Override
            public void onEventFinished(Map<String, String> map) {
                syncUserMoney(map);
                reportPayResult(finalMerged, map, rechargeItem, 1);
                // A listener takes over success handling; only without one is a toast shown,
                // chosen by recharge way.
                if (resultListener != null) {
                    resultListener.onSuccess();
                } else if (TextUtils.equals("GOOGLE_PAY_VIP_SUB", rechargeWay)) {
                    AppUtils.showInfoToast(R.string.tip_subscribe_success);
                } else {
                    AppUtils.showInfoToast(R.string.les_recharge_success);
                }
                if (TextUtils.equals("GOOGLE", rechargeWay)) {
                    RxBus bus = RxBus.RxBusHolder.INSTANCE;
                    bus.eventSubject.onNext(new CodedPayload(1005));
                } else if (TextUtils.equals("GOOGLE_PAY_VIP_SUB", rechargeWay)) {
                    RxBus bus = RxBus.RxBusHolder.INSTANCE;
                    bus.eventSubject.onNext(new CodedPayload(1025));
                }
                // The activity closes only after a success, only when requested, and only if it is
                // not already finishing.
                if (autoClose && activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }

            @Override
            public void onEventFailed(int i, Map<String, String> map) {
                AppUtils.trackChargeStatus(i);
            }
        };
        PayClient.get(activity).recharge(paramMap, callback);
    }

    public static void startGoogleRestore(Activity activity) {
        // Restoring needs a signed-in user id; without one nothing is started.
        if (TextUtils.isEmpty(AppPrefs.getUserId())) {
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", AppPrefs.getUserId());
        paramMap.put("recharge_way", "GOOGLE_PAY_RESTORE");
        EventTracker callback = new EventTracker() {
            @Override
            public void onEventStarted(Map<String, String> map) {
                // No report is sent once the activity is gone or finishing.
                if (activity == null || activity.isFinishing()) return;
                reportRestoreResult(activity, map, null, 2, activity.getClass().getSimpleName());
            }

            @Override
            public void onEventFinished(Map<String, String> map) {
                // Balances are saved before the activity check, so a successful restore updates
                // them even when the screen has closed.
                syncUserMoney(map);
                if (activity == null || activity.isFinishing()) return;
                reportRestoreResult(activity, map, null, 1, activity.getClass().getSimpleName());
            }

            @Override
            public void onEventFailed(int i, Map<String, String> map) {
            }
        };
        // A new RechargeController replaces any earlier one on the client and starts at once.
        PayClient payClient = PayClient.get(activity);
        (payClient.controller = new RechargeController(payClient.activity, paramMap, payClient, callback)).start();
    }

    /**
     * Dispatch a JavaScript callback into the WebView.
     */
    public static void callJavascript(Activity activity, WebView webView, String functionName, String... args) {
        // Each argument becomes a single-quoted JS string, and the pieces are joined by commas.
        // Args "a" and "it's" give 'a','it\'s' and a call of the form fn('a','it\'s'); with no
        // args the call is fn().
        String finalScript = "";
        if (args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                // Escape the argument so it stays inside its single-quoted JS string literal
                String arg = args[i] == null ? null : args[i].replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r");
                // Backslashes are escaped first, so the backslashes added by the later
                // replacements are not doubled again.
                if (i == 0) {
                    finalScript = AppStringUtils.appendTwoStrings(AppStringUtils.newBuilderFromString("'"), arg, "'");
                } else {
                    finalScript = AppStringUtils.appendTwoStrings(AppStringUtils.newBuilderFromString(finalScript).append(",'"), arg, "'");
                }
            }
        }
        final String jsCall = AppStringUtils.concatFiveStrings("javascript:", functionName, "(", finalScript, ")");
        // A null activity means no thread check is possible, and the call is silently skipped.
        if (activity != null) {
            try {
                if (TextUtils.isEmpty(jsCall)) {
                    return;
                }
                // WebView must be used on the UI thread. Calls from other threads are posted there
                // and this method returns without waiting.
                if (Looper.myLooper() != activity.getMainLooper()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On API 24 and later evaluateJavascript runs the script with an empty
                            // result callback. Older versions load it as a javascript: URL and
                            // also pass it to the analytics helper.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                webView.evaluateJavascript(jsCall, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                    }
                                });
                            } else {
                                webView.loadUrl(jsCall);
                                SensorsDataAutoTrackHelper.loadUrl2(webView, jsCall);
                            }
                        }
                    });
                    return;
                }
                // Already on the UI thread, so the script runs directly, choosing the API the same
                // way as the posted path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    webView.evaluateJavascript(jsCall, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                    return;
                }
                webView.loadUrl(jsCall);
                SensorsDataAutoTrackHelper.loadUrl2(webView, jsCall);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Decode a bitmap from a content/file URI with proper sampling, format and
     * rotation handling.
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri,
                                              float maxWidth, float maxHeight,
                                              Bitmap.Config bitmapConfig) {
        FileUtils.getInstance();
        // Resolve real file path
        String imgPath;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            imgPath = uri.getPath();
        } else {
            try {
                // The path is taken from the "_data" column of the first row. When the resolver
                // returns no cursor, no row or no such column, the path of the URI is used as is.
                int dataIndex = cursor.getColumnIndex("_data");
                imgPath = cursor.moveToFirst() && dataIndex >= 0 ? cursor.getString(dataIndex) : uri.getPath();
            } finally {
                cursor.close();
            }
        }

        // First pass: inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        // Retries the bounds read through a stream. A missing file is printed, and failed bounds
        // reads leave the sizes at -1.
        if (bitmap == null) {
            try {
                FileInputStream is = new FileInputStream(imgPath);
                BitmapFactory.decodeStream(is, null, options);
                is.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int rawHeight = options.outHeight;
        int rawWidth = options.outWidth;

        // Bounds unknown: EXIF width and length are used instead, defaulting to 1 when the tags
        // are absent.
        if (rawHeight == -1 || rawWidth == -1) {
            try {
                ExifInterface exif = new ExifInterface(imgPath);
                rawHeight = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1);
                rawWidth = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Still no usable size: a full decode at native size supplies it, and an undecodable file
        // returns null.
        if (rawWidth <= 0 || rawHeight <= 0) {
            Bitmap testBitmap = BitmapFactory.decodeFile(imgPath);
            if (testBitmap == null) return null;
            rawWidth = testBitmap.getWidth();
            rawHeight = testBitmap.getHeight();
        }

        // Fits the image inside maxWidth x maxHeight, keeping its aspect ratio. For example,
        // 4000x3000 into 1000x1000 has ratio 1.33 above 1.0, so width becomes 1000 and height
        // 1000/4000*3000 = 750.
        float imageRatio = rawWidth / (float) rawHeight;
        float requestedRatio = maxWidth / maxHeight;

        int requestedWidth;
        int requestedHeight;

        if (rawHeight > maxHeight || rawWidth > maxWidth) {
            if (imageRatio < requestedRatio) {
                requestedWidth = (int) (maxHeight / rawHeight * rawWidth);
                requestedHeight = (int) maxHeight;
            } else if (imageRatio > requestedRatio) {
                requestedHeight = (int) (maxWidth / rawWidth * rawHeight);
                requestedWidth = (int) maxWidth;
            } else {
                requestedHeight = (int) maxHeight;
                requestedWidth = (int) maxWidth;
            }
        } else {
            // Images already inside the box keep their own size.
            requestedWidth = rawWidth;
            requestedHeight = rawHeight;
        }

        int inSampleSize = 1;
        // Starting sample size is the smaller of the rounded height and width ratios; for
        // 4000x3000 to 1000x750 both are 4.
        if (options.outHeight > requestedHeight || options.outWidth > requestedWidth) {
            float heightRatio = Math.round(options.outHeight / (float) requestedHeight);
            float widthRatio = Math.round(options.outWidth / (float) requestedWidth);
            inSampleSize = (int) (heightRatio < widthRatio ? heightRatio : widthRatio);
        }

        // The sample grows until the decoded area is at most twice the target area. With
        // 12,000,000 / 16 = 750,000 under 2 * 750,000, sample 4 is kept.
        float rawArea = options.outWidth * options.outHeight;
        float requestedArea = requestedWidth * requestedHeight * 2;
        while (rawArea / (inSampleSize * inSampleSize) > requestedArea) {
            inSampleSize++;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 16 KB scratch buffer for the second pass.
        options.inTempStorage = new byte[16 * 1024];

        Bitmap scaledBitmap = null;
        try {
            // Second pass decodes the pixels with the chosen sample size, retrying via a stream.
            // Out-of-memory errors are caught and printed.
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            if (bitmap == null) {
                try {
                    FileInputStream is = new FileInputStream(imgPath);
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // The exact size comes from drawing the sampled bitmap onto a new bitmap of the requested
        // size through a scale matrix. After decoding, outWidth and outHeight hold the sampled
        // size, e.g. 1000x750 into 1000x750 scales by 1.0.
        if (requestedHeight > 0 && requestedWidth > 0) {
            try {
                scaledBitmap = Bitmap.createBitmap(requestedWidth, requestedHeight, bitmapConfig);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            // Returns null when the target bitmap cannot be allocated.
            if (scaledBitmap == null) return null;
            float xScale = requestedWidth / (float) options.outWidth;
            float yScale = requestedHeight / (float) options.outHeight;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(xScale, yScale, 0, 0);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            // Bitmap filtering smooths the scaled pixels.
            canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

            // Apply EXIF orientation
            try {
                // Rotation is applied after scaling, so for 90 or 270 degrees the returned bitmap
                // has width and height swapped relative to the requested size.
                ExifInterface exif = new ExifInterface(imgPath);
                // Orientations other than the three rotations, including a missing tag, leave the
                // matrix as identity. The bitmap is then only copied, not turned.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                Matrix rotateMatrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotateMatrix.postRotate(90.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotateMatrix.postRotate(180.0f);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotateMatrix.postRotate(270.0f);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                        scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotateMatrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return scaledBitmap;
    }

    /**
     * Safely convert a possibly-empty string to "".
     */
    public static String nonEmptyOrBlank(String input) {
        // Null and empty input both return "", and any other input comes back unchanged.
        String result = "";
        if (!TextUtils.isEmpty(input)) {
            result = input;
        }
        return result;
    }

    /**
     * Pick a placeholder icon resource ID by index from a fixed rotation.
     */
    public static int pickPlaceholderIcon(int index) {
        if (placeholderIcons == null) {
            placeholderIcons = new ArrayList<>();
            placeholderIcons.add(R.drawable.store_column_icon_a);
            placeholderIcons.add(R.drawable.store_column_icon_a);
            placeholderIcons.add(R.drawable.store_column_icon_b);
            placeholderIcons.add(R.drawable.store_column_icon_d);
            placeholderIcons.add(R.drawable.store_column_icon_c);
            placeholderIcons.add(R.drawable.store_column_icon_a);
            placeholderIcons.add(R.drawable.store_column_icon_b);
            placeholderIcons.add(R.drawable.store_column_icon_d);
            placeholderIcons.add(R.drawable.store_column_icon_c);
        }
        // Index is taken modulo nine, so index 10 picks entry 1 and repeats the cycle. The index
        // must be non-negative, because Java's % keeps the sign of the dividend.
        int iconIndex = index % placeholderIcons.size();
        return placeholderIcons.get(iconIndex);
    }

    /**
     * Measure how many lines of text a TextView would occupy given the available
     * width, capped at its max lines.
     */
    public static int measureLineCount(TextView textView, int availableWidth) {
        // Text width excludes the compound paddings, which include any drawables set beside the
        // text.
        int textAreaWidth = availableWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        int measuredLines;
        // The builder copies the TextView's own layout settings so the count matches what the view
        // would draw; a -1 max-lines value means no limit and becomes Integer.MAX_VALUE.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(textView.getText(), 0, textView.getText().length(), textView.getPaint(), textAreaWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // Justification mode exists only from API 26, so older versions build without it.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setJustificationMode(textView.getJustificationMode());
        }
        // Ellipsizing is applied only when the view has an ellipsize mode and no key listener,
        // i.e. it is not editable.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            builder.setEllipsize(textView.getEllipsize())
                    .setEllipsizedWidth(textAreaWidth);
        }
        StaticLayout layout = builder.build();
        measuredLines = layout.getLineCount();
        int maxLines = textView.getMaxLines();
        // The count is capped at maxLines. For example, 5 measured lines with maxLines 3 return 3,
        // and an unset limit returns all 5.
        return maxLines == -1 || maxLines > measuredLines ? measuredLines : maxLines;
    }

    /**
     * Logs the "cz" click event with the given source label and payment channel. The book,
     * chapter, price and product fields are added only when an item is given.
     */
    public static void reportRechargeEvent(String paymentChannel, RechargeItem rechargeItem, String rechargeSource) {
        HashMap<String, Object> extras = new HashMap<>();
        if (rechargeItem != null) {
            extras.put("bid", rechargeItem.getBid());
            extras.put("cid", rechargeItem.getCid());
            extras.put("name", rechargeItem.getDiscountPrice());
            extras.put("spid", rechargeItem.getProductId());
        }
        analytics.EventTracker.getInstance().logClick(
                "cz",
                rechargeSource,
                paymentChannel,
                extras);
    }

    /**
     * Only non-empty totals overwrite the stored coin and diamond strings, so a failed result
     * without totals keeps the old balances.
     */
    public static void syncUserMoney(Map resultMap) {
        String allCoins = (String) resultMap.get("all_coins");
        String allDiamonds = (String) resultMap.get("all_diamonds");
        String thisTimeCoins = (String) resultMap.get("recharge_this_time_coins");
        String thisTimeDiamonds = (String) resultMap.get("recharge_this_time_diamonds");
        if (!AppUtils.isEmptyOrNull(allCoins)) {
            AppPrefs.setString("user.money.coins", allCoins);
        }
        if (!AppUtils.isEmptyOrNull(allDiamonds)) {
            AppPrefs.setString("user.money.diamonds", allDiamonds);
        }
    }

    /**
     * Sends the pay-result event twice: once from the parameter map through the event tracker, and
     * once as JSON to SensorsTracker. Subscription results go under "sub_czjg" and all others
     * under "czjg"; the two branches are otherwise identical.
     */
    public static void reportPayResult(HashMap<String, Object> analyticsMap, Map<String, String> resultMap, RechargeItem rechargeItem, int result) {
        HashMap<String, Object> sourceMap = analyticsMap;
        String productId = resultMap.get("recharge_product_id");
        String errCode = resultMap.get("err_code");
        String errDesc = resultMap.get("errdes");
        String control = resultMap.get("recharge_control");
        String orderId = resultMap.get("recharge_order_num");
        String coins = resultMap.get("recharge_this_time_coins");
        String diamonds = resultMap.get("recharge_this_time_diamonds");
        String googleErrCode = resultMap.get("google_err_code");
        if (rechargeItem != null) {
            rechargeItem.getDiscountPrice();
        }
        String googleJson = resultMap.get("recharge_google_json");
        String bonus = resultMap.get("recharge_bonus");
        String awardDiamond = resultMap.get("recharge_award_diamond");
        String rechargeWay = resultMap.get("recharge_way");
        // The amount is the part of the product id after its last underscore
        String amountText = !TextUtils.isEmpty(productId) && productId.contains("_") ? productId.substring(productId.lastIndexOf("_") + 1) : "";
        double amount = 0.0;
        try {
            amount = Double.parseDouble(amountText);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        long cid = 0L;
        String type;
        String bid;
        // A null item marks a restore, reported with an empty book id and chapter 0.
        if (rechargeItem == null) {
            type = "restore";
            bid = "";
        } else {
            bid = rechargeItem.getBid();
            cid = rechargeItem.getCid();
            type = "recharge";
        }
        String purchaseType;
        // Product ids containing "diamonds" report that purchase type; every other id, including
        // null, reports coins.
        if (productId != null && productId.contains("diamonds")) {
            purchaseType = "diamonds";
        } else {
            purchaseType = "coins";
        }
        if ("GOOGLE_PAY_VIP_SUB".equals(rechargeWay)) {
            String cidStr = AppStringUtils.concatStringLong("", cid);
            // Missing counts become "0" so the parseInt calls below receive numbers; a non-numeric
            // value still throws and skips only the JSON event.
            if (diamonds == null) {
                diamonds = "0";
            }
            if (coins == null) {
                coins = "0";
            }
            if (bonus == null) {
                bonus = "0";
            }
            if (awardDiamond == null) {
                awardDiamond = "0";
            }
            HashMap<String, Object> params = new HashMap<>();
            // The caller's map is reused when given, so the keys added here also land in that map.
            if (analyticsMap != null) {
                params = sourceMap;
            }
            AppStringUtils.putIntAndString(result, params, "result", "czcode", errCode);
            params.put("googlecode", googleErrCode);
            params.put("orderid", orderId);
            params.put("desc", errDesc);
            params.put("control", control);
            params.put("prepage", AppStringUtils.putTwoEntriesAndGetModule(params, "productId", productId, "google_json", googleJson).currentPage);
            params.put("purchase_type", purchaseType);
            analytics.EventTracker tracker = AppStringUtils.putTwoEntriesAndGetModule(params, "bid", bid, "cid", cidStr);
            SensorsTracker sensorsTracker = AppStringUtils.postRequestChecked(tracker, "sub_czjg", params, tracker.mainHandler);
            try {
                // The JSON event starts from the merged analytics map and adds the result fields;
                // the amount is sent as both amount and real_recharge.
                JSONObject pmData = AppUtils.mergeIntoJson(analyticsMap, new JSONObject());
                pmData.put("result", result);
                pmData.put("amount", amount);
                pmData.put("type", type);
                pmData.put("orderid", orderId);
                pmData.put("google_code", googleErrCode);
                pmData.put("error_desc", errDesc);
                pmData.put("desc", "Google Pay");
                pmData.put("coins", Integer.parseInt(coins));
                pmData.put("diamonds", Integer.parseInt(diamonds));
                pmData.put("bonus", Integer.parseInt(bonus));
                pmData.put("award_diamonds", Integer.parseInt(awardDiamond));
                pmData.put("real_recharge", amount);
                pmData.put("czcode", errCode);
                pmData.put("triggerDate", AppUtils.formatNowDateTime());
                pmData.put("google_json", googleJson);
                pmData.put("purchase_type", purchaseType);
                pmData.put("item_id", bid);
                pmData.put("chapter_id", cidStr);
                sensorsTracker.track2("sub_czjg", pmData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String cidStr = AppStringUtils.concatStringLong("", cid);
            // Same defaults as the subscription branch, so parsing below has numbers for every
            // missing count.
            if (diamonds == null) {
                diamonds = "0";
            }
            if (coins == null) {
                coins = "0";
            }
            if (bonus == null) {
                bonus = "0";
            }
            if (awardDiamond == null) {
                awardDiamond = "0";
            }
            HashMap<String, Object> params = new HashMap<>();
            // The caller's map is reused and changed here as well.
            if (analyticsMap != null) {
                params = sourceMap;
            }
            AppStringUtils.putIntAndString(result, params, "result", "czcode", errCode);
            params.put("googlecode", googleErrCode);
            params.put("orderid", orderId);
            params.put("desc", errDesc);
            params.put("control", control);
            params.put("prepage", AppStringUtils.putTwoEntriesAndGetModule(params, "productId", productId, "google_json", googleJson).currentPage);
            params.put("purchase_type", purchaseType);
            analytics.EventTracker tracker = AppStringUtils.putTwoEntriesAndGetModule(params, "bid", bid, "cid", cidStr);
            // Same fields as the subscription branch, sent under the "czjg" event.
            SensorsTracker sensorsTracker = AppStringUtils.postRequestChecked(tracker, "czjg", params, tracker.mainHandler);
            try {
                JSONObject pmData2 = AppUtils.mergeIntoJson(analyticsMap, new JSONObject());
                pmData2.put("result", result);
                pmData2.put("amount", amount);
                pmData2.put("type", type);
                pmData2.put("orderid", orderId);
                pmData2.put("google_code", googleErrCode);
                pmData2.put("error_desc", errDesc);
                pmData2.put("desc", "Google Pay");
                pmData2.put("coins", Integer.parseInt(coins));
                pmData2.put("diamonds", Integer.parseInt(diamonds));
                pmData2.put("bonus", Integer.parseInt(bonus));
                pmData2.put("award_diamonds", Integer.parseInt(awardDiamond));
                pmData2.put("real_recharge", amount);
                pmData2.put("czcode", errCode);
                pmData2.put("triggerDate", AppUtils.formatNowDateTime());
                pmData2.put("google_json", googleJson);
                pmData2.put("purchase_type", purchaseType);
                pmData2.put("item_id", bid);
                pmData2.put("chapter_id", cidStr);
                sensorsTracker.track2("czjg", pmData2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void reportRestoreResult(Context context, Map resultMap, RechargeItem rechargeItem, int result, String preActivity) {
        // Reads the order and error fields from the result map; the restore report carries no
        // amount, coin or product details.
        String productId = (String) resultMap.get("recharge_product_id");
        String errCode = (String) resultMap.get("err_code");
        String errDesc = (String) resultMap.get("errdes");
        String control = (String) resultMap.get("recharge_control");
        String orderId = (String) resultMap.get("recharge_order_num");
        String googleErrCode = (String) resultMap.get("google_err_code");
        String googleJson = (String) resultMap.get("recharge_google_json");
        SensorsTracker tracker = SensorsTracker.getInstance();
        try {
            String ghInfoRead = AppPrefs.getGhForReadJson();
            // The event starts from the stored reading-attribution JSON when present, or an empty
            // object otherwise. A malformed stored value throws and drops this report.
            JSONObject jsonObject = !TextUtils.isEmpty(ghInfoRead) ? new JSONObject(ghInfoRead) : new JSONObject();
            jsonObject.put("result", result);
            jsonObject.put("orderid", orderId);
            jsonObject.put("google_code", googleErrCode);
            jsonObject.put("error_desc", errDesc);
            jsonObject.put("desc", "Google Pay");
            jsonObject.put("czcode", errCode);
            // The origin page is the simple class name of the activity that started the restore,
            // as passed by startGoogleRestore.
            jsonObject.put("originPage", preActivity);
            jsonObject.put("triggerDate", AppUtils.formatNowDateTime());
            jsonObject.put("google_json", googleJson);
            tracker.track2("checkRestore", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
