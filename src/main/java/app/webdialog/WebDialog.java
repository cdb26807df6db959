/*
 * Shows an H5 popup in a WebView dialog and reports its exposure to analytics. initView must find
 * the WebView before initData builds the WebManager and installs the web clients, and canShow
 * stays false while webManager is null. loadDialog stores the popup's metadata, passes encoded
 * device headers to replaceUrlParam as the json parameter and posts the page load to the main
 * thread; showIfReady shows the dialog once that load has finished and records the dialog id. A
 * load error or dismiss destroys the WebView and nulls webManager, after which this instance
 * neither loads nor shows again.
 */
package app.webdialog;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.ui.web.WebManager;

import dialog.LoadingDialog;

import app.device2.DeviceHeaders;
import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;
import analytics.EventTracker;
import analytics.SensorsTracker;

import app.base.BaseDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebDialog extends BaseDialog {
    public BaseActivity activity;
    public String actSourceId;
    public String contentName;
    public String contentType;
    public String dialogId;
    public String extraJson;
    public String groupId;
    public String itemId;
    public String itemName;
    public String layerId;
    /**
     * True from the moment a load starts until the page finishes, fails or the dialog is
     * dismissed; while set, showIfReady does not show and no second load starts.
     */
    public boolean loading;
    public String pageTitle;
    public String source;
    /**
     * Final URL including the device header json parameter, set by loadDialog.
     */
    public String url;
    /**
     * Null before initData and after the WebView has been destroyed; canShow requires it.
     */
    public WebManager webManager;
    public WebView webView;

    @Override
    public void initData() {
        WebManager webManager = new WebManager(this.activity, this.webView, this);
        this.webManager = webManager;
        webManager.init();
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
                // Kept as the fallback content name for reportShowEvent when contentName is empty.
                WebDialog.this.pageTitle = str;
            }
        });
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                // Clearing the flag here is what lets showIfReady display the dialog.
                WebDialog.this.loading = false;
                if (!TextUtils.isEmpty(str) && str.contains("about:blank")) {
                }
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
            }

            @Override
            public void onReceivedError(WebView webView, int i, String str, String str2) {
                WebDialog.this.loading = false;
                if (WebDialog.this.webManager != null) {
                    // A failed page destroys the WebView, so canShow stays false and this dialog
                    // will not be shown.
                    WebDialog.this.webManager.destroyWebview();
                    WebDialog.this.webManager = null;
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });
        this.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes long presses, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });
    }

    @Override
    public void initView() {
        this.webView = (WebView) findViewById(R.id.webView);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClose() {
        // Closing reports action "2"; showing reports "1".
        reportShowEvent(this.itemId, this.itemName, "2");
    }

    @Override
    public void setExtraJson(String str) {
        this.extraJson = str;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.loading = false;
        WebManager webManager = this.webManager;
        if (webManager != null) {
            // After dismiss the WebView is destroyed and webManager is null, so canShow returns
            // false from then on.
            webManager.destroyWebview();
            this.webManager = null;
        }
    }

    @Override
    public void setItemInfo(String str, String str2) {
        this.itemId = str;
        this.itemName = str2;
    }

    @Override
    public void onWebAction() {
    }

    public WebDialog(BaseActivity activity) {
        super(activity, R.style.WebDialogStyle);
        // Starts empty rather than null because reportShowEvent falls back to it.
        this.pageTitle = "";
        this.activity = activity;
        setContentView(R.layout.dialog_web_view);
    }

    /**
     * Ready only while hidden and holding a live WebManager, that is after initData and before any
     * destroy.
     */
    public boolean canShow() {
        return !isShowing() && this.webManager != null;
    }

    /**
     * Maps the source to a short origin code: null, empty or POPUP_BOOKS give "sj", POPUP_LIBRARY
     * gives "sc", and any other value is returned unchanged.
     */
    public final String resolveDialogSource() {
        if (TextUtils.isEmpty(this.source)) {
            return "sj";
        }
        String str = this.source;
        if (!str.equals("POPUP_LIBRARY")) {
            if (!str.equals("POPUP_BOOKS")) {
                return this.source;
            }
            return "sj";
        }
        return "sc";
    }

    /**
     * Parameters in order: page url, dialog id, content type, source, content name, layer id, act
     * source id, group id. An empty url leaves all state untouched and loads nothing.
     */
    public void loadDialog(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        String str9 = str;
        if (!TextUtils.isEmpty(str)) {
            this.layerId = str6;
            this.dialogId = str2;
            this.source = str4;
            this.actSourceId = str7;
            this.groupId = str8;
            this.contentType = str3;
            this.contentName = str5;
            String str10 = "UTF-8";
            String buildHeaderJson = DeviceHeaders.buildHeaderJson(null);
            try {
                // The header JSON is URL-encoded so it can sit in a query parameter; if encoding
                // fails, the raw JSON is used.
                buildHeaderJson = URLEncoder.encode(buildHeaderJson, str10);
            } catch (UnsupportedEncodingException e) {
                Throwable th = e;
                ALog.e(th);
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("webview: ");
            stringBuilder.append(str4);
            stringBuilder.append("__");
            stringBuilder.append(str);
            DebugLog.debug(stringBuilder.toString());
            // The url returned here is the one that gets its auth cookie synced, is stored in url
            // and is loaded.
            str = AppUtils.replaceUrlParam(str9, "json", buildHeaderJson);
            UnityBridgeUtils.syncAuthCookie(str);
            DebugLog.error("activityUrl=" + str);
            this.url = str;
            // Posted to the main thread because a WebView must be used there; the guard prevents a
            // second load while one is running and skips loading when the dialog is showing or has
            // no WebManager.
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!WebDialog.this.loading && WebDialog.this.canShow()) {
                        WebDialog.this.loading = true;
                        WebView webView = WebDialog.this.webView;
                        webView.loadUrl(WebDialog.this.url);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, WebDialog.this.url);
                    }
                }
            });
        }
    }

    /**
     * Sends one exposure event to EventTracker and one actToastOperation event to SensorsTracker,
     * plus page-view events when extraJson holds keys. str is the item id, str2 its name and str3
     * the action code.
     */
    public final void reportShowEvent(String str, String str2, String str3) {
        String str4 = this.pageTitle;
        String str5 = this.actSourceId;
        // Content name prefers contentName over the page title; content id prefers the item id
        // over actSourceId.
        if (!TextUtils.isEmpty(this.contentName)) {
            str4 = this.contentName;
        }
        if (!TextUtils.isEmpty(str)) {
            str5 = str;
        }
        if (!TextUtils.isEmpty(this.extraJson)) {
            String str6 = this.extraJson;
            HashMap<String, Object> map = null;
            try {
                // Every value is read as a string with optString; malformed JSON is printed and
                // skipped, leaving map null.
                JSONObject jSONObject = new JSONObject(str6);
                Iterator keys = jSONObject.keys();
                if (keys != null) {
                    map = new HashMap<>();
                    while (keys.hasNext()) {
                        String str7 = (String) keys.next();
                        map.put(str7, jSONObject.optString(str7));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (map != null) {
                String str8 = (String) map.get("name");
                String str9 = (String) map.get("act_type");
                String str10 = (String) map.get("bookId");
                String str11 = (String) map.get("bookName");
                EventTracker.getInstance().logPageView(str8, map, null);
                // The activity page view is tracked only when the extra JSON has a non-empty
                // act_type.
                if (!TextUtils.isEmpty(str9)) {
                    SensorsTracker.getInstance().trackActivityPageView(str10, str11, str9);
                }
            }
        }
        // Channel, column and position values are fixed for this popup type; only ids, names,
        // action, content type and time vary.
        EventTracker.getInstance().logExposureWithIds(resolveDialogSource(), str3, "dialog", "弹窗", "0", "h5tc", "H5弹窗", "0", str5, str4, "0", this.contentType, AppUtils.formatNowCompact(), this.layerId, this.actSourceId, this.groupId, str);
        SensorsTracker instance = SensorsTracker.getInstance();
        String str12 = this.layerId;
        String str13 = this.actSourceId;
        String str14 = this.groupId;
        String resolveDialogSource = resolveDialogSource();
        String str15 = this.contentType;
        String formatNowCompact = AppUtils.formatNowCompact();
        try {
            JSONObject cachedJson = AppUtils.getCachedJson();
            cachedJson.put("item_id", SensorsTracker.orEmpty(str));
            cachedJson.put("item_name", SensorsTracker.orEmpty(str2));
            cachedJson.put("layerId", SensorsTracker.orEmpty(str12));
            cachedJson.put("actSourceId", SensorsTracker.orEmpty(str13));
            cachedJson.put("groupId", SensorsTracker.orEmpty(str14));
            cachedJson.put("origin", SensorsTracker.orEmpty(resolveDialogSource));
            cachedJson.put("action", SensorsTracker.orEmpty(str3));
            cachedJson.put("channel_id", SensorsTracker.orEmpty("dialog"));
            cachedJson.put("channel_name", SensorsTracker.orEmpty("弹窗"));
            cachedJson.put("channel_pos", SensorsTracker.orEmpty("0"));
            cachedJson.put("column_id", SensorsTracker.orEmpty("h5tc"));
            cachedJson.put("column_name", SensorsTracker.orEmpty("H5弹窗"));
            cachedJson.put("column_pos", SensorsTracker.orEmpty("0"));
            cachedJson.put("content_id", SensorsTracker.orEmpty(str5));
            cachedJson.put("content_name", SensorsTracker.orEmpty(str4));
            cachedJson.put("content_pos", SensorsTracker.orEmpty("0"));
            cachedJson.put("content_type", SensorsTracker.orEmpty(str15));
            // trigger_time uses the compact time format, triggerDate the date-time format.
            cachedJson.put("trigger_time", SensorsTracker.orEmpty(formatNowCompact));
            cachedJson.put("triggerDate", AppUtils.formatNowDateTime());
            instance.track2("actToastOperation", cachedJson);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows the dialog only when the activity is alive, the dialog is ready, a url is set and the
     * page has finished loading; otherwise it returns without showing.
     */
    public void showIfReady() {
        String str = "showDialog";
        ALog.d(str);
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null && !baseActivity.isFinishing() && canShow() && !TextUtils.isEmpty(this.url)) {
            if (TextUtils.isEmpty(this.url) || this.loading) {
                if (isShowing()) {
                    dismiss();
                }
                return;
            }
            show();
            reportShowEvent(this.itemId, this.itemName, "1");
            String str2 = this.dialogId;
            // Each successful show adds dialogId to the activity_dialog_ids preference: an empty
            // stored value goes through concatStrings with the id, otherwise concatThreeStrings
            // adds "_" and the id. Ids are not checked for duplicates.
            if (!TextUtils.isEmpty(str2)) {
                String stringWithDefault = AppPrefs.getStringWithDefault("activity_dialog_ids", "");
                if (TextUtils.isEmpty(stringWithDefault)) {
                    stringWithDefault = AppStringUtils.concatStrings(stringWithDefault, str2);
                } else {
                    stringWithDefault = AppStringUtils.concatThreeStrings(stringWithDefault, "_", str2);
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DialogIds: ");
                stringBuilder.append(stringWithDefault);
                DebugLog.debug(stringBuilder.toString());
                AppPrefs.setString("activity_dialog_ids", stringWithDefault);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
