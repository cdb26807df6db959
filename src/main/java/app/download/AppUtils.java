/*
 * Static helpers shared across the app: null and empty checks, JSON and map merging, date strings,
 * URL query edits, toasts, Unity messages, immersive windows, launcher badges and a long set of
 * event reports. Main-thread work goes through one Handler and background work through one cached
 * thread pool, whatever the method's name. Each track method builds a HashMap of fields and hands
 * it to trackBoth, which sends it to EventTracker and, as JSON, to SensorsTracker. The reading
 * source in the "gh.for.read.json" preference is copied onto a stored book by updateBookReaderFrom
 * and read back into event maps by addBookCommonParams or mergeCachedParams.
 */
package app.download;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import androidx.core.content.ContextCompat;
import com.obvenor.gostory.bean.PullUpStory;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.unity3d.player.UnityPlayer;

import analytics.EventTracker;
import analytics.SensorsTracker;

import app.AppGlobals;
import app.prefs.AppPrefs;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import widget.LoadingView;

/**
 * Shared helpers used across the app.
 */
public class AppUtils {

    /**
     * True for null as well as for an empty collection, so callers need no separate null check.
     */
    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Throws NullPointerException when any of the values is null.
     */
    public static void requireAllNonNull(Object... values) {
        // Stops at the first null found; calling with no arguments passes without throwing.
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("null value");
            }
        }
    }

    /**
     * The runtime class of the object, or null for null.
     */
    public static Class classOf(Object obj) {
        return obj == null ? null : obj.getClass();
    }

    /**
     * Errors go to onError rather than being left unhandled; the caller owns the returned
     * Disposable and must dispose it to stop delivery.
     */
    public static <T> Disposable subscribeLambda(Flowable<T> flowable, Consumer<? super T> onNext,
                                                 Consumer<? super Throwable> onError) {
        return flowable.subscribe(onNext, onError);
    }

    /**
     * The reading-source JSON saved under "gh.for.read.json"; an empty object when none is saved
     * or it cannot be parsed. Each call returns a new object.
     */
    public static JSONObject getCachedJson() {
        String json = AppPrefs.getGhForReadJson();
        // Text that fails to parse is printed and falls through to the empty object, so callers
        // can read fields without null checks.
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI thread
     * in the order they were posted.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts each task at once on an idle or new thread, so several background tasks
     * can run at the same time and in no fixed order.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /**
     * A reply or push to the Unity scene's bridge object ("Common".callUnity).
     */
    public static void sendUnityApiMessage(String json) {
        // UnitySendMessage takes a GameObject name, a method name and one string argument; the
        // JSON text is that argument.
        UnityPlayer.UnitySendMessage("Common", "callUnity", json);
    }

    /**
     * Shows or hides the scene's diamond counter (GsNativeShowOrHideDiamond on "Canvas").
     */
    public static void sendUnityDiamondMessage(String json) {
        UnityPlayer.UnitySendMessage("Canvas", "GsNativeShowOrHideDiamond", json);
    }

    /**
     * Runs the task on the main thread; callers use it for view and dialog work.
     */
    public static void runOnMainThread(Runnable task) {
        // Always posts, even from the main thread, so the task runs after the current message
        // finishes rather than inline.
        MAIN_HANDLER.post(task);
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void showToast(final String msg) {
        // Posting lets callers on any thread show a toast, which has to be made on a looper
        // thread; the application context keeps no activity alive.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppGlobals.application, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showWarningToast(int resId) {
        // The string is resolved at once on the calling thread, then shown like any other text
        // toast.
        showToast(AppGlobals.application.getString(resId));
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppGlobals.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getScreenWidth() {
        // Reads from the system resources, so no context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide ties the load to the given context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the triggerDate of tracked events.
     */
    public static String formatNowDateTime() {
        // A new formatter on each call keeps SimpleDateFormat, which is not thread safe, out of
        // shared use; Locale.US keeps ASCII digits whatever the device language.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Puts every entry of the map into target (a new object when null) and returns it.
     */
    public static JSONObject mergeIntoJson(Map map, JSONObject target) {
        // Entries are written into target itself, so the caller's object is changed and returned
        // rather than copied.
        JSONObject json = target == null ? new JSONObject() : target;
        if (map == null) return json;
        for (Object entry : map.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            try {
                // Keys go through String.valueOf, so a null key becomes "null", and a later entry
                // with the same key text overwrites an earlier one; a null value leaves the key
                // out, and a non-finite number is rejected, printed and skipped.
                json.put(String.valueOf(e.getKey()), e.getValue());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return json;
    }

    public static JSONObject mapToJson(Map map) {
        return mergeIntoJson(map, null);
    }

    public static JSONObject mapToJson(Map map, JSONObject target) {
        return mergeIntoJson(map, target);
    }

    /**
     * Adds every field of a JSON object text (a book's readerFrom) to the map; text that is empty or
     * not an object adds nothing.
     */
    public static HashMap mergeJsonParams(HashMap map, String json) {
        // Changes and returns the given map itself; the map must not be null when json is not
        // empty.
        if (TextUtils.isEmpty(json)) return map;
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt keeps each value's JSON type, so nested objects stay JSONObject, and a key
                // already in the map is overwritten.
                map.put(key, object.opt(key));
            }
        } catch (JSONException e) {
            // Parsing fails before any put, so a bad text leaves the map exactly as it was.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * The reading source sent with orders and purchases: the readerFrom object, or "{}".
     */
    public static String buildEventParams(String readerFrom) {
        if (!TextUtils.isEmpty(readerFrom)) {
            try {
                // Parsing and serialising again checks that the text is an object; anything else
                // is printed and replaced by "{}".
                return new JSONObject(readerFrom).toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject().toString();
    }

    /**
     * Adds the stored book's reading source (readerFrom) to the event map.
     */
    public static HashMap addBookCommonParams(HashMap map, String bookId) {
        // Reads the book from the local database on the calling thread; a book that is not stored,
        // or has no readerFrom, leaves the map unchanged.
        Book book = DBUtils.getBookInstance().findBookInfo(bookId);
        return book == null ? map : mergeJsonParams(map, book.readerFrom);
    }

    /**
     * Sends one event to both trackers with the same fields.
     */
    private static void trackBoth(String eventName, String sensorsName, HashMap<String, Object> map) {
        // Both trackers get the same fields; SensorsTracker receives a JSONObject built by
        // mapToJson, in which null values drop out.
        EventTracker.getInstance().logEvent(eventName, map);
        SensorsTracker.getInstance().track2(sensorsName, mapToJson(map));
    }

    /**
     * One field set for the three autoplay events so their reports stay alike.
     */
    private static HashMap<String, Object> autoplayParams(String chapterId, String nodeId, String itemName, String itemId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_id", itemId);
        map.put("item_name", itemName);
        map.put("chapter_id", chapterId);
        map.put("node_id", nodeId);
        return map;
    }

    public static void trackAutoplayStart(String chapterId, String nodeId, String itemName, String itemId) {
        trackBoth("Autoplay_start", "Autoplay_start", autoplayParams(chapterId, nodeId, itemName, itemId));
    }

    public static void trackAutoplayPause(String chapterId, String nodeId, String itemName, String itemId) {
        trackBoth("Autoplay_pause", "Autoplay_pause", autoplayParams(chapterId, nodeId, itemName, itemId));
    }

    public static void trackAutoplayExpand(String chapterId, String nodeId, String itemName, String itemId) {
        trackBoth("Autoplay_expand", "Autoplay_expand", autoplayParams(chapterId, nodeId, itemName, itemId));
    }

    public static void trackPayOptionClick(String bookId, String bookName, String chapterId, String chapterName,
                                           String nodeId, String nodeContent, String optionId, String optionContent,
                                           int optionPrice, int chapterNumber, String prevNodeId, String prevNodeContent,
                                           String nextNodeId, String nextNodeContent, String prevOptionId, String prevOptionContent) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_id", bookId);
        map.put("item_name", bookName);
        map.put("chapter_id", chapterId);
        map.put("chapter_name", chapterName);
        // chapter_number and option_price go in as Integer values; every other field is the string
        // passed in, null included.
        map.put("chapter_number", chapterNumber);
        map.put("node_id", nodeId);
        map.put("node_content", nodeContent);
        map.put("option_id", optionId);
        map.put("option_content", optionContent);
        map.put("option_price", optionPrice);
        map.put("prev_node_id", prevNodeId);
        map.put("prev_node_content", prevNodeContent);
        map.put("next_node_id", nextNodeId);
        map.put("next_node_content", nextNodeContent);
        map.put("prev_option_id", prevOptionId);
        map.put("prev_option_content", prevOptionContent);
        // The two trackers name this event differently: option_pay_click and optionPayClick.
        trackBoth("option_pay_click", "optionPayClick", map);
    }

    /**
     * A reader log entry other than a plain "Log" (warnings, errors, exceptions from the scene).
     */
    public static void trackReadError(String logType, String condition, String stackTrace, String readerType,
                                      String bookId, String bookName, long chapterId, String chapterName, String nodeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("log_type", logType);
        map.put("condition", condition);
        map.put("stack_trace", stackTrace);
        map.put("reader_type", readerType);
        map.put("item_id", bookId);
        map.put("item_name", bookName);
        // chapter_id is a long here, while most events carry string ids.
        map.put("chapter_id", chapterId);
        map.put("chapter_name", chapterName);
        map.put("node_id", nodeId);
        trackBoth("read_error", "readError", map);
    }

    /**
     * One step of a single pulled book (pref "bsonebook"); step 4 is leaving the reader.
     */
    public static void reportBookEvent(String bookId, String bookName, int step) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_id", bookId);
        map.put("item_name", bookName);
        map.put("step", step);
        trackBoth("bsonebook", "bsonebook", map);
    }

    /**
     * A click in the leave-the-reader recommendation (close, play or other).
     */
    public static void trackBackHome(String bookId, String bookName, String originBookId, String originChapter,
                                     String originNode, String action) {
        HashMap<String, Object> map = new HashMap<>();
        // This event uses bid and bidName where most events use item_id and item_name.
        map.put("bid", bookId);
        map.put("bidName", bookName);
        map.put("originbookid", originBookId);
        map.put("originchapter", originChapter);
        map.put("originnode", originNode);
        map.put("action", action);
        trackBoth("backhome_tcdj", "backhome_tcdj", map);
    }

    public static void trackAddToBookShelf(String bookId, String bookName, String writeStatus, long chapterId,
                                           String chapterName, int chapterNumber, String source) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_id", bookId);
        map.put("item_name", bookName);
        // Only the exact text "Ongoing" is reported as 连载; anything else, null included, is
        // reported as 完结.
        map.put("serial_status", "Ongoing".equals(writeStatus) ? "连载" : "完结");
        map.put("chapter_id", chapterId);
        map.put("chapter_name", chapterName);
        map.put("chapter_number", chapterNumber);
        map.put("source", source);
        trackBoth("add_bookshelf", "addBookShelf", map);
    }

    /**
     * Diamonds gained: source ("cz" recharge, "zmjl" chapter-end gift, "gbdh" G-coin exchange),
     * bought and bonus amounts.
     */
    public static void trackDiamondIncome(String source, int diamonds, int bonusDiamonds) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("diamond", diamonds);
        map.put("award_diamond", bonusDiamonds);
        trackBoth("diamond_income", "diamondIncome", map);
    }

    /**
     * The application context, for callers that hold none; assigned when the app starts.
     */
    public static Context appContext;

    /**
     * Launch time of the splash screen, for the store's load duration.
     */
    public static long timestamp;

    /**
     * Server time in ms, as last reported by the server.
     */
    public static long serverTimestampInMillis;

    /**
     * Same pool as runInBackground and submitBackgroundTask; the three differ only in name.
     */
    public static void execute(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void submitBackgroundTask(Runnable task) {
        BACKGROUND.execute(task);
    }

    /**
     * Runs the task on the main thread (WebView and dialog work).
     */
    public static void runTask(Runnable task) {
        // Same main Handler as runOnMainThread; always posted, never run inline.
        MAIN_HANDLER.post(task);
    }

    /**
     * Runs the task on the main thread after the delay.
     */
    public static void scheduleDelayed(Runnable task, long delayMillis) {
        // The delay is counted on the main looper's uptime clock; posting the same task again adds
        // a second run rather than replacing the first.
        MAIN_HANDLER.postDelayed(task, delayMillis);
    }

    public static void showToast(int resId) {
        // The string comes from the application's resources before the toast is posted.
        showToast(AppGlobals.application.getString(resId));
    }

    public static void showInfoToast(int resId) {
        // Info and error toasts look the same as a plain toast.
        showToast(resId);
    }

    public static void showErrorToast(int resId) {
        showToast(resId);
    }

    public static void showToastWithContext(final Context context, final int resId) {
        // Uses the caller's context, which the posted task keeps a reference to until it runs.
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static boolean isEmptyOrNull(String value) {
        // Whitespace-only text and the word null in any case also count as empty: "  ", "NULL" and
        // " null " all give true.
        return value == null || value.trim().isEmpty() || "null".equalsIgnoreCase(value.trim());
    }

    public static boolean isTextEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static String nullToEmptyString(String value) {
        return value == null ? "" : value;
    }

    /**
     * Two digits at least: 5 gives "05", 12 gives "12".
     */
    public static String padTwoDigits(long value) {
        // Only 0 to 9 gain a leading zero; -5 stays "-5" and 100 stays "100".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /**
     * True while the context is not an activity that is finishing or destroyed.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // An activity already counts as dead once it starts finishing, before it is destroyed.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Any other context, such as the application or a service, counts as alive.
        return true;
    }

    public static boolean isValidContext(Context context) {
        return isContextAlive(context);
    }

    /**
     * Now as "yyyyMMddHHmmss", the trigger time of exposure and click logs.
     */
    public static String formatNowCompact() {
        // The same clock as formatNowDateTime, as 14 digits with no separators.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static String getIstTimeNow() {
        // Alias of formatNowCompact.
        return formatNowCompact();
    }

    public static String getTriggerDate() {
        // Alias of formatNowDateTime.
        return formatNowDateTime();
    }

    /**
     * The given time in ms as "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatDateTime(long millis) {
        // Uses the device's default time zone, as the other date helpers here do.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Today as "yyyyMMdd".
     */
    public static String getDateCode() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getAdid() {
        // An empty string until saveAdid has stored an id.
        return AppPrefs.getStringWithDefault("adjust.adid", "");
    }

    public static void saveAdid(String adid) {
        AppPrefs.setString("adjust.adid", adid);
    }

    public static String toJson(Map map) {
        // A null map gives "{}".
        return mapToJson(map).toString();
    }

    /**
     * The map (a new one when null) with the stored reading source (gh.for.read.json) added.
     */
    public static HashMap<String, Object> mergeCachedParams(HashMap map) {
        // The stored JSON goes through text again before its fields are merged; a non-null map is
        // changed in place.
        HashMap<String, Object> result = map == null ? new HashMap<String, Object>() : map;
        return mergeJsonParams(result, getCachedJson().toString());
    }

    /**
     * The reading-source JSON of a click: where the book was opened from (origin, channel,
     * column) and the book itself (content).
     */
    public static JSONObject buildClickJson(String origin, String channelId, String channelName, String channelPos,
                                            String columnId, String columnName, String columnPos, String contentId,
                                            String contentName, String contentPos, String contentType) {
        JSONObject json = new JSONObject();
        try {
            json.put("origin", origin);
            // A click always has action "2".
            json.put("action", "2");
            json.put("channel_id", channelId);
            json.put("channel_name", channelName);
            json.put("channel_pos", channelPos);
            json.put("column_id", columnId);
            json.put("column_name", columnName);
            json.put("column_pos", columnPos);
            json.put("content_id", contentId);
            json.put("content_name", contentName);
            json.put("content_pos", contentPos);
            json.put("content_type", contentType);
            // item_id and item_name repeat content_id and content_name under the names the events
            // use.
            json.put("item_id", contentId);
            json.put("item_name", contentName);
            // Both time stamps are taken when this object is built, not when an event is later
            // sent.
            json.put("trigger_time", formatNowCompact());
            json.put("triggerDate", formatNowDateTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Stores the latest reading source (gh.for.read.json) on the local book, so later events for
     * it name where it was opened from.
     */
    public static void updateBookReaderFrom(String bookId) {
        String readerFrom = AppPrefs.getGhForReadJson();
        // Nothing is written without a book id and a stored source, so a source saved on the book
        // earlier stays.
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(readerFrom)) {
            return;
        }
        Book book = DBUtils.getBookInstance().findBookInfo(bookId);
        // Only books already in the local database get the source; no new row is created.
        if (book != null) {
            book.readerFrom = readerFrom;
            DBUtils.getBookInstance().updateBook(book);
        }
    }

    /**
     * The URL with key=value added to its query.
     */
    public static String appendUrlParam(String url, String key, String value) {
        // A null or empty URL is returned as it came.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Key and value are added as given, without encoding: "a?x=1" with y and 2 gives
        // "a?x=1&y=2", and "a" gives "a?y=2".
        return url + (url.contains("?") ? "&" : "?") + key + "=" + value;
    }

    /**
     * The URL with the value of key replaced (or added when the key is absent).
     */
    public static String replaceUrlParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Matches ?key= or &key= and the value up to the next & or #, keeping the prefix through
        // group 1; quote makes special characters in the key match literally, quoteReplacement
        // stops $ or \ in the value acting as group refs, and a null value becomes empty.
        // "p?a=1&b=2" with a and 9 gives "p?a=9&b=2"; every occurrence of the key is replaced.
        String replaced = url.replaceAll("([?&]" + java.util.regex.Pattern.quote(key) + "=)[^&#]*",
                "$1" + java.util.regex.Matcher.quoteReplacement(value == null ? "" : value));
        // An unchanged string can also mean the key was already present with the same value, so
        // the second match tells that case apart from an absent key, which is then appended.
        return replaced.equals(url) && !url.matches(".*[?&]" + java.util.regex.Pattern.quote(key) + "=.*")
                ? appendUrlParam(url, key, value) : replaced;
    }

    /**
     * The text with its first occurrence of key drawn in the given colour.
     */
    public static SpannableString highlightText(String text, String key, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        // An empty key, or one not found, leaves the text unstyled; only the first occurrence is
        // coloured.
        int start = TextUtils.isEmpty(key) ? -1 : text.indexOf(key);
        if (start >= 0) {
            int color = ContextCompat.getColor(AppGlobals.application, colorRes);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncoloured.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * Lays the page in container out behind a transparent status bar (dark icons when darkFont).
     * The page's own views leave room for the bar (WebActivity pads its title frame), so nothing
     * is padded here. The returned LoadingView applies it on show().
     */
    public static LoadingView initImmersiveBar(Activity activity, ViewGroup container, boolean darkFont) {
        return new LoadingView(activity, null, darkFont);
    }

    /**
     * Keeps the window full screen with the system bars hidden until swiped in.
     */
    public static void keepImmersive(Window window) {
        if (window == null) {
            return;
        }
        // The LAYOUT flags draw content under the bars so the layout does not jump,
        // HIDE_NAVIGATION and FULLSCREEN hide the bars, and IMMERSIVE_STICKY lets a swipe show
        // them briefly without clearing these flags.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void loadImageSimple(Context context, String url, ImageView imageView) {
        // Alias of loadImage.
        loadImage(context, url, imageView);
    }

    /**
     * Sets the app icon's badge count where the launcher supports it (Android 8+ shows a dot from
     * the notifications, so only the count of the last notification changes).
     */
    public static void setBadgeCount(Context context, int count) {
        // A null context sends nothing.
        if (context == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // Package and launcher class name tell a listening launcher which icon to update.
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        context.sendBroadcast(intent);
    }

    private static String getLauncherClassName(Context context) {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An empty name when the package has no launcher activity.
        return launcher == null || launcher.getComponent() == null ? "" : launcher.getComponent().getClassName();
    }

    private static HashMap<String, Object> pullParams(PullUpStory story) {
        HashMap<String, Object> map = new HashMap<>();
        // A null story gives an empty map, so the event is still sent, with no pull fields.
        if (story != null) {
            map.put("bid", story.bookId);
            map.put("channelCode", story.channelCode);
            map.put("pullType", story.pullType);
            map.put("link", story.originLink);
            map.put("campaign", story.campaign);
            map.put("campaignId", story.campaignId);
            map.put("campaignName", story.campaignName);
            map.put("adChannel", story.adChannel);
            map.put("logId", story.logId);
        }
        return map;
    }

    /**
     * A pulled link that could not be turned into a book: link, pull type, source, reason.
     */
    public static void trackPullBook(String link, int type, String source, String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("link", link);
        // type goes in as an Integer; link, source and reason go in as given.
        map.put("type", type);
        map.put("source", source);
        map.put("reason", reason);
        trackBoth("pull_book_fail", "pullBookFail", map);
    }

    public static void trackPullUpStory(PullUpStory story, String reason) {
        HashMap<String, Object> map = pullParams(story);
        // The pull fields contain no reason key, so reason adds a field without replacing one.
        map.put("reason", reason);
        trackBoth("pull_story_fail", "pullStoryFail", map);
    }

    public static void trackPullUpSuccess(PullUpStory story) {
        trackBoth("pull_story_success", "pullStorySuccess", pullParams(story));
    }

    public static void trackBsOneBookPull(PullUpStory story) {
        // Shares the bsonebook event name with reportBookEvent but carries the pull fields instead
        // of item and step.
        trackBoth("bsonebook", "bsonebook", pullParams(story));
    }

    public static void trackChargeStatus(int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("status", status);
        trackBoth("charge_status", "chargeStatus", map);
    }

    public static void trackCalmevikExchange(String page, String gcoins) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("gcoin", gcoins);
        trackBoth("gbdh_dj", "gbdh_dj", map);
    }

    public static void trackCoinsCountdownBg() {
        // Sent with no fields of its own.
        trackBoth("coins_countdown_bg", "coins_countdown_bg", new HashMap<String, Object>());
    }

    public static void trackCoinsRecover(String action, String remain) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", action);
        map.put("remain", remain);
        trackBoth("coins_recover", "coins_recover", map);
    }

    public static void trackDownloadFail(String bookId, String bookName, long chapterId, int chapterIndex,
                                         String chapterName, String writeStatus, int time, boolean firstRead,
                                         String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_id", bookId);
        map.put("item_name", bookName);
        map.put("chapter_id", chapterId);
        // chapterIndex counts from zero and the report from one, so index 0 is chapter 1.
        map.put("chapter_number", chapterIndex + 1);
        map.put("chapter_name", chapterName);
        // The raw writeStatus is sent here, not the 连载/完结 mapping of trackAddToBookShelf.
        map.put("serial_status", writeStatus);
        map.put("duration", time);
        map.put("chapter_is_first_read", firstRead);
        map.put("reason", reason);
        trackBoth("chapter_download_fail", "chapterDownloadFail", map);
    }

    public static void trackFbClick(String page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        trackBoth("fb_click", "fb_click", map);
    }

    public static void trackGuidebookClose(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        trackBoth("guidebook_close", "guidebook_close", map);
    }

    public static void trackLikeBg(String tab) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("tab", tab);
        trackBoth("like_bg", "like_bg", map);
    }

    public static void trackReaderMusicClick(int state) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("state", state);
        trackBoth("reader_music_click", "reader_music_click", map);
    }

    /**
     * Shared by the two recharge-activity events so both carry the same nine string fields.
     */
    private static HashMap<String, Object> rechargeActivityParams(String actSourceId, String activityId,
                                                                  String activityTitle, String productId,
                                                                  String layerId, String price, String payTypeId,
                                                                  String diamonds, String coins) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("actSourceId", actSourceId);
        map.put("activity_id", activityId);
        map.put("activity_title", activityTitle);
        map.put("product_id", productId);
        map.put("layerId", layerId);
        map.put("price", price);
        map.put("pay_type_id", payTypeId);
        map.put("diamond", diamonds);
        map.put("coins", coins);
        return map;
    }

    public static void trackRechargeActivityBg(String actSourceId, String activityId, String activityTitle,
                                               String productId, String layerId, String price, String payTypeId,
                                               String diamonds, String coins) {
        trackBoth("recharge_activity_bg", "recharge_activity_bg", rechargeActivityParams(actSourceId, activityId,
                activityTitle, productId, layerId, price, payTypeId, diamonds, coins));
    }

    public static void trackRechargeActivityClick(String actSourceId, String activityId, String activityTitle,
                                                  String productId, String layerId, String price, String payTypeId,
                                                  String diamonds, String coins) {
        trackBoth("recharge_activity_dj", "recharge_activity_dj", rechargeActivityParams(actSourceId, activityId,
                activityTitle, productId, layerId, price, payTypeId, diamonds, coins));
    }

    public static void trackSubBook(String bookId, String bookName, String page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("item_id", bookId);
        map.put("item_name", bookName);
        map.put("page", page);
        trackBoth("sub_book", "subBook", map);
    }

    public static void trackTransactionBg(String currency, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        map.put("type", type);
        trackBoth("transaction_bg", "transaction_bg", map);
    }

    public static void trackTransactionDj(String currency) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("currency", currency);
        trackBoth("transaction_dj", "transaction_dj", map);
    }

    public static void trackVipEnterClick(String page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        trackBoth("vip_enter_dj", "vip_enter_dj", map);
    }

    public static void trackVipEnterShow(String page) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Pairs with trackVipEnterClick; the two differ only in event name.
        trackBoth("vip_enter_bg", "vip_enter_bg", map);
    }
}
