/*
 * Stateless static helpers for string concatenation over StringBuilder or +, small HashMap
 * fillers, integer and float arithmetic, logging through several loggers, posting event tasks to a
 * Handler, and text-colour setup. The append methods that take a builder write into the caller's
 * builder and return a snapshot, so that builder keeps growing across calls. The newBuilder
 * methods hand back the unfinished builder for further appends. No field is shared between
 * methods, so any thread concern comes only from the arguments passed in.
 */
package app.text;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.measurement.internal.zzge;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.lib.recharge.bean.ResultInfo;
import com.sobot.chat.api.ZhiChiApiImpl;
import com.sobot.chat.api.apiUtils.SobotBaseUrl;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.utils.LogUtils;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.network.http.callback.StringResultCallBack;
import com.obvenor.gostory.view.chapter.PopChapterItemView;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.EventTracker;
import analytics.CustomEventTask;
import analytics.SensorsTracker;

import app.recharge.callback2.RechargeCallback;

import app.log.LogUtil;

public class AppStringUtils {
    /**
     * Mutates the caller's builder; e.g. a builder holding "page " with num 3 and postFix "/10"
     * becomes, and returns, "page 3/10".
     */
    public static String appendIntAndString(StringBuilder sb, int num, String postFix) {
        sb.append(num);
        sb.append(postFix);
        return sb.toString();
    }

    /**
     * Same as appendIntAndString but for long values, so no narrowing happens before the digits
     * are written.
     */
    public static String appendLongAndString(StringBuilder sb, long num, String postFix) {
        sb.append(num);
        sb.append(postFix);
        return sb.toString();
    }

    /**
     * The object is written through String.valueOf, so a null obj appends "null" instead of
     * throwing.
     */
    public static String appendObjectAndString(StringBuilder sb, Object obj, String postFix) {
        sb.append(obj);
        sb.append(postFix);
        return sb.toString();
    }

    /**
     * SobotBaseUrl.getBaseIp() is read on every call, and its value goes before str.
     */
    public static String appendBaseIpAndString(StringBuilder sb, String str) {
        sb.append(SobotBaseUrl.getBaseIp());
        sb.append(str);
        return sb.toString();
    }

    /**
     * Reads the clock on each call, so two calls give different text; the value is milliseconds
     * since the Unix epoch, written as decimal digits.
     */
    public static String appendTimestampAndString(StringBuilder sb, String postFix) {
        sb.append(System.currentTimeMillis());
        sb.append(postFix);
        return sb.toString();
    }

    /**
     * The chars go in as characters, not numeric codes: "a" with '-' and '>' gives "a->".
     */
    public static String appendStringAndChars(StringBuilder sb, String str, char c1, char c2) {
        sb.append(str);
        sb.append(c1);
        sb.append(c2);
        return sb.toString();
    }

    /**
     * A null p1 or p2 is appended as the text "null".
     */
    public static String appendTwoStrings(StringBuilder sb, String p1, String p2) {
        sb.append(p1);
        sb.append(p2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String p1, String p2, String p3) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        return sb.toString();
    }

    /**
     * String hashes can be negative, and the int arithmetic wraps on overflow; e.g. "a" hashes to
     * 97, so offset 3 and multiplier 2 give (97 + 3) * 2 = 200. A null str throws
     * NullPointerException.
     */
    public static int hashCodeScaled(String str, int offset, int multiplier) {
        return (str.hashCode() + offset) * multiplier;
    }

    public static String appendFourStrings(StringBuilder sb, String p1, String p2, String p3, String p4) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(p4);
        return sb.toString();
    }

    /**
     * Arrays.copyOf trims args to count entries or pads them with nulls, which %s prints as
     * "null"; e.g. args {1, 2, 3} with count 2 and format "%d-%d" give "1-2". A negative count
     * throws NegativeArraySizeException, and a format that needs more arguments than count
     * supplies throws MissingFormatArgumentException.
     */
    public static String formatAndLogMessage(Object[] args, int count, String format, String tag) {
        String formatted = String.format(format, Arrays.copyOf(args, count));
        LogUtil.d(formatted, tag);
        return formatted;
    }

    public static StringBuilder newBuilderFromChar(char c) {
        StringBuilder sb = new StringBuilder();
        // Appending is needed because passing the char to the constructor would pick
        // StringBuilder(int) and treat it as a capacity.
        sb.append(c);
        return sb;
    }

    /**
     * capacity only presizes the buffer; longer input still grows it, and a negative capacity
     * throws NegativeArraySizeException.
     */
    public static StringBuilder newBuilderWithCapacityFour(int capacity, String p1, String p2, String p3, String p4) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(p4);
        return sb;
    }

    public static StringBuilder newBuilderFromString(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    /**
     * Returns the builder, not a String, so callers can keep appending; e.g. "Chapter ", 5, ":"
     * holds "Chapter 5:".
     */
    public static StringBuilder newBuilderStringIntString(String prefix, int num, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(num);
        sb.append(suffix);
        return sb;
    }

    /**
     * e.g. "(", 3, "/", 12, ")" leaves the builder holding "(3/12)".
     */
    public static StringBuilder newBuilderStringIntStringIntString(String prefix, int num1, String sep, int num2, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(num1);
        sb.append(sep);
        sb.append(num2);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderStringLongString(String prefix, long num, String suffix) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(num);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder newBuilderTwoStrings(String p1, String p2) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        sb.append(p2);
        return sb;
    }

    public static StringBuilder newBuilderThreeStrings(String p1, String p2, String p3) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        return sb;
    }

    /**
     * Computed in long: the product is taken first, subtracted from base, then divided with
     * truncation toward zero. E.g. p1 2, p2 3, base 20, divisor 4 gives (20 - 6) / 4 = 3, while
     * base 5 gives -1 / 4 = 0. A zero divisor throws ArithmeticException.
     */
    public static long computeScaledRatio(long p1, long p2, long base, long divisor) {
        return (base - p1 * p2) / divisor;
    }

    public static StringBuilder newBuilderFiveStrings(String p1, String p2, String p3, String p4, String p5) {
        StringBuilder sb = new StringBuilder();
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(p4);
        sb.append(p5);
        return sb;
    }

    /**
     * Creates a new mutable map on each call; HashMap accepts a null key or value.
     */
    public static HashMap mapOfOnePair(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    /**
     * If key2 equals key1, the map keeps a single entry holding value2.
     */
    public static HashMap mapOfTwoPairs(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /**
     * The double is written in Double.toString form (e.g. 2.0, not 2) and becomes part of the
     * regex along with whatever the builder already held. The returned matcher has not run yet,
     * and invalid syntax throws PatternSyntaxException.
     */
    public static Matcher matchDoublePattern(StringBuilder sb, double value, String input) {
        sb.append(value);
        Pattern pattern = Pattern.compile(sb.toString());
        return pattern.matcher(input);
    }

    /**
     * Logs through the ExoPlayer Log class rather than android.util.Log, passing the tag first and
     * the message second.
     */
    public static void logWarningWithValues(int initialCapacity, String prefix, int value, String tag) {
        StringBuilder sb = new StringBuilder(initialCapacity);
        sb.append(prefix);
        sb.append(value);
        Log.w(tag, sb.toString());
    }

    /**
     * The callback runs synchronously on the caller's thread with whatever error(errorCode,
     * errorMessage) returns on a new ResultInfo.
     */
    public static void reportErrorResult(int errorCode, String errorMessage, RechargeCallback callback) {
        callback.onResultReceived(new ResultInfo<>().error(errorCode, errorMessage));
    }

    /**
     * e.g. v1 10, v2 4, t 0.5, base 1 gives (10 - 4) * 0.5 + 1 = 4.0; t is not clamped, so values
     * outside 0 to 1 extrapolate.
     */
    public static float interpolate(float v1, float v2, float t, float base) {
        return (v1 - v2) * t + base;
    }

    /**
     * Arguments pair as value then key, except that value1 comes before the map. Each int is boxed
     * to Integer, and later puts overwrite earlier ones under an equal key, so a key4 equal to
     * key1 keeps value4.
     */
    public static void putFourIntValues(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    public static int computeScaledRatioInt(int p1, int p2, int base, int divisor) {
        return (base - p1 * p2) / divisor;
    }

    /**
     * Makes exactly the puts of putFourIntValues, in the same order and with the same
     * value-before-key argument layout.
     */
    public static void putFourIntValuesCopy(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * post only queues the task. It runs later on the handler's thread, after this method has
     * already returned SensorsTracker.getInstance().
     */
    public static SensorsTracker postRequestAndGetResult(EventTracker tracker, String status, HashMap map, Handler handler) {
        handler.post(new CustomEventTask(tracker, status, map));
        return SensorsTracker.getInstance();
    }

    /**
     * The int is boxed; if intKey equals stringKey, the string value replaces it.
     */
    public static void putIntAndString(int intValue, HashMap map, String intKey, String stringKey, String stringValue) {
        map.put(intKey, intValue);
        map.put(stringKey, stringValue);
    }

    /**
     * Same as postRequestAndGetResult, but throws NullPointerException if SensorsTracker.getInstance()
     * returns null. The task is queued by then either way.
     */
    public static SensorsTracker postRequestChecked(EventTracker tracker, String status, HashMap map, Handler handler) {
        handler.post(new CustomEventTask(tracker, status, map));
        SensorsTracker result = SensorsTracker.getInstance();
        Objects.requireNonNull(result);
        return result;
    }

    public static void setTextColorFromResource(Context context, String resName, Context resContext, TextView textView) {
        // The colour id is looked up by name through context, but the colour value is resolved
        // against resContext, so both must see that resource. An id that resContext's resources
        // lack makes getColor throw Resources.NotFoundException.
        textView.setTextColor(ContextCompat.getColor(resContext, ResourceUtils.getResColorId(context, resName)));
    }

    public static Object getListElementLogged(zzbl enumKey, int index, List list, int position) {
        // zzh.zzh receives the enum's name, index and the list before any element is read. The
        // element itself comes from position, not index, and an out-of-range position throws
        // IndexOutOfBoundsException.
        zzh.zzh(enumKey.name(), index, list);
        return list.get(position);
    }

    /**
     * Builds a new single-entry Bundle on each call.
     */
    public static Bundle newBundleWithString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * capacity only presizes; e.g. 8, "id=", 42 returns "id=42".
     */
    public static String formatIntString(int initialCapacity, String prefix, int value) {
        StringBuilder sb = new StringBuilder(initialCapacity);
        sb.append(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static void logDebugMessage(zzge logger, String message) {
        // The three logger helpers here differ only in the middle call of the chain: zzd here, zzj
        // and zzk below.
        logger.zzay().zzd().zza(message);
    }

    public static String concatWithCapacityThree(int capacity, String p1, String p2, String p3) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        return sb.toString();
    }

    public static void logInfoMessage(zzge logger, String message) {
        logger.zzay().zzj().zza(message);
    }

    public static String formatDate(long timestamp, SimpleDateFormat format) {
        // SimpleDateFormat keeps mutable state, so a format shared across threads needs outside
        // locking; the output follows the format's own time zone.
        return format.format(new Date(timestamp));
    }

    public static void logWarnMessage(zzge logger, String message) {
        logger.zzay().zzk().zza(message);
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder sb) {
        // Appends, in order, a leading space, the view, its adapter, its layout manager and its
        // context, each via toString or "null". The returned text includes anything already in the
        // builder.
        sb.append(" ").append(view).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return sb.toString();
    }

    public static void notifyFailure(ZhiChiApiImpl api, String errorKey, StringResultCallBack callback, Exception exc) {
        // The message is looked up from errorKey with ZhiChiApiImpl.a(api) as the first argument,
        // and the callback gets the original exception along with it.
        callback.onFailure(exc, ResourceUtils.getResString(ZhiChiApiImpl.a(api), errorKey));
    }

    /**
     * Writes the app key, then mid, then config; a null app key appears as "null".
     */
    public static String appendAppKey(Information info, StringBuilder sb, String mid, String config) {
        sb.append(info.getApp_key());
        sb.append(mid);
        sb.append(config);
        return sb.toString();
    }

    /**
     * Queues the same task as postRequestAndGetResult but returns nothing.
     */
    public static void postRequest(EventTracker tracker, String status, HashMap map, Handler handler) {
        handler.post(new CustomEventTask(tracker, status, map));
    }

    /**
     * The simple name is written twice around separator; e.g. String.class with "." and "()" gives
     * "String.String()".
     */
    public static String appendSimpleNames(Class<?> clazz, StringBuilder sb, String separator, String suffix) {
        sb.append(clazz.getSimpleName());
        sb.append(separator);
        sb.append(clazz.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    public static void setTextColorFromView(PopChapterItemView view, int colorId, TextView textView) {
        // The colour is resolved against the view's context, not the text view's.
        textView.setTextColor(ContextCompat.getColor(view.getContext(), colorId));
    }

    public static String concatStringInt(String prefix, int num) {
        return prefix + num;
    }

    public static void logWarningConcat(String prefix, int num, String tag) {
        // Unlike logWarningWithValues, this calls android.util.Log directly and builds the message
        // with +.
        android.util.Log.w(tag, prefix + num);
    }

    /**
     * Multiplication comes before the truncating division, so 7, 3, 2, 1 gives 21 / 2 + 1 = 11
     * rather than 7 * 1 + 1 = 8. A zero denominator throws ArithmeticException.
     */
    public static int scaleAndOffset(int a1, int a2, int denominator, int offset) {
        return a1 * a2 / denominator + offset;
    }

    /**
     * Builds p1, c, p2 in place and returns nothing, so callers read the builder themselves.
     */
    public static void appendStringCharString(StringBuilder sb, String p1, char c, String p2) {
        sb.append(p1);
        sb.append(c);
        sb.append(p2);
    }

    public static String concatStringIntString(String p1, int num, String p2) {
        return p1 + num + p2;
    }

    public static void logExceptionWithPrefix(StringBuilder sb, String message, Exception exc) {
        // The value of ZhiChiApiImpl.a() is written before message, and the combined text goes to
        // LogUtils.i together with the exception.
        sb.append(ZhiChiApiImpl.a());
        sb.append(message);
        LogUtils.i(sb.toString(), exc);
    }

    public static String concatStringIntStringInt(String p1, int num1, String p2, int num2) {
        return p1 + num1 + p2 + num2;
    }

    public static void appendThreeStringsVoid(StringBuilder sb, String p1, String p2, String p3) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
    }

    public static String concatStringLong(String prefix, long num) {
        return prefix + num;
    }

    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        // The binder is read at the parcel's current position, and the parcel is recycled
        // afterwards, so the caller must not touch it after this call.
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    public static String concatStringUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static void appendFourStringsVoid(StringBuilder sb, String p1, String p2, String p3, String p4) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(p4);
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // The fragment contributes its toString, or "null" when it is null.
        return prefix + fragment + suffix;
    }

    /**
     * Argument order is key then value for the string pair, but value then key for the int pair.
     */
    public static void putStringAndInt(HashMap map, String key1, String value1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    /**
     * Same layout as putStringAndInt, with the boolean boxed.
     */
    public static void putStringAndBool(HashMap map, String key1, String value1, boolean value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    public static String concatStrings(String p1, String p2) {
        return p1 + p2;
    }

    public static void putStringAndTwoBools(HashMap map, String key1, String value1, boolean value2, String key2, boolean value3, String key3) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
    }

    public static String concatThreeStrings(String p1, String p2, String p3) {
        return p1 + p2 + p3;
    }

    public static StackTraceElement[] currentStackTrace() {
        // The Throwable captures the stack where it is created, so element 0 is usually this
        // method and element 1 its caller.
        return new Throwable().getStackTrace();
    }

    public static String concatFourStrings(String p1, String p2, String p3, String p4) {
        return p1 + p2 + p3 + p4;
    }

    public static FieldDescriptor buildProtobufField(int tag, FieldDescriptor.Builder builder) {
        // The tag number is attached as an AtProtobuf property to the descriptor being built, and
        // the final build() completes the descriptor.
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static String concatFiveStrings(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }

    /**
     * Both puts happen before EventTracker.getInstance() is read. A k2 equal to k1 overwrites the first
     * value.
     */
    public static EventTracker putTwoEntriesAndGetModule(HashMap map, String k1, String value, String k2, String v2) {
        map.put(k1, value);
        map.put(k2, v2);
        return EventTracker.getInstance();
    }

    public static int lengthPlusInt(String str, int value) {
        // String.valueOf maps a null str to "null", so null and 2 give 6 instead of throwing;
        // "abc" and 1 give 4.
        return String.valueOf(str).length() + value;
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    /**
     * e.g. 12 and ',' leave the builder text ending in "12,".
     */
    public static String appendIntAndChar(StringBuilder sb, int num, char c) {
        sb.append(num);
        sb.append(c);
        return sb.toString();
    }
}
