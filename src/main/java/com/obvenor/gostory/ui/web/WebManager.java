/*
 * Bridges a WebView's scripts to the native app. init configures the WebView and registers this
 * object as "GsWebApi", after which page scripts call the @JavascriptInterface methods, mostly
 * with a JSON string. Each such method parses its argument and then starts rewarded ads, opens
 * pages or system settings, starts in-app purchases, forwards analytics, or posts coded events on
 * the shared RxBus, moving view work to the main thread through AppUtils.runOnMainThread or
 * WebView.post. Results reach the page as return values or through
 * UnityBridgeUtils.callJavascript. The optional dialog and the sign tab position are state shared
 * between native callers and page calls, and clear and destroyWebview tear the WebView down.
 */
package com.obvenor.gostory.ui.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.bean.AdSetItemResponse;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.bean.VideoAward;

import app.AppGlobals;
import app.api.BaseObserver;
import app.api.BookRepository;
import app.core.ClickThrottle;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.core.UserSession;
import app.crypto.HashUtils;
import app.device.DeviceInfo;
import app.device2.DeviceHeaders;
import app.base.BaseDialog;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.recharge.ResultListener;
import rx.RxHelper;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.text.AppStringUtils;
import analytics.EventTracker;
import analytics.SensorsTracker;
import ads.admob.AdMobRewardManager;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import web.AdRewardCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebManager {
    private final String TAG = "WebManager";
    public BaseActivity mActivity;
    public WebView mWebView;
    /**
     * Cleared at the start of every startPlayAdVideo call before the ad plays; no method in this
     * class sets it to true, but it is public and this object is handed to AdRewardCallback.
     */
    public boolean isUserGetReward;
    /**
     * Stays null unless the three-argument constructor is used; closeDialog dismisses it and nulls
     * it, after which dialogWebShow, logDialogAcid and logExposureClick skip their dialog steps.
     */
    private BaseDialog baseDialog;
    /**
     * Defaults to 0 until setSignPosition is called, and is returned to the page by
     * getSignPageInfo under the key "type".
     */
    private int signTabPosition;

    /**
     * Used when the WebView is not hosted in a dialog, so every dialog-dependent bridge call
     * leaves the dialog step out.
     */
    public WebManager(BaseActivity mActivity, WebView mWebView) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
    }

    /**
     * Used when the WebView lives inside a dialog, so page calls such as closeDialog and
     * dialogWebShow can act on it.
     */
    public WebManager(BaseActivity mActivity, WebView mWebView, BaseDialog baseDialog) {
        this.mActivity = mActivity;
        this.mWebView = mWebView;
        this.baseDialog = baseDialog;
    }

    /**
     * Only a WebActivity host keeps the script, in pendingScript; with any other host the callback
     * is dropped, and a second call replaces a callback that is still pending.
     */
    private void setCallback(String callback) {
        // 保存给 WebActivity 的回调
        if (mActivity instanceof WebActivity) {
            ((WebActivity) mActivity).pendingScript = callback;
        }

    }

    /**
     * Has to run before the page that uses GsWebApi is loaded, because an object added with
     * addJavascriptInterface is only visible to pages loaded after the call.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void init() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        //是否支持缩放
        settings.setSupportZoom(false);
        //缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        settings.setSavePassword(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        // Compatibility mode lets a secure page load some plain-HTTP content, with the WebView
        // deciding which kinds.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Color value 0 is fully transparent, so the host layout shows behind the page.
        mWebView.setBackgroundColor(0);

        mWebView.setFocusable(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setVerticalScrollBarEnabled(false);
        // Every public method marked @JavascriptInterface becomes callable from page scripts as
        // GsWebApi.methodName(...). These calls arrive on a WebView background thread, which is
        // why many methods below post their work to the main thread.
        mWebView.addJavascriptInterface(this, "GsWebApi");
    }

    @JavascriptInterface
    public void startPlayAdVideo(String variable) {
        // Rapid repeat calls are dropped before anything is parsed. Expected input looks like
        // {"adid":"a","play_location":"p","task_id":"t","play_location_num":2}; missing strings
        // become "" and a missing count becomes 1.
        if (ClickThrottle.isRapidRepeat()) return;
        if (mActivity == null || mActivity.isFinishing()) return;
        ALog.c(TAG, "startPlayAdVideo=" + variable);
        try {
            JSONObject jsonObject = new JSONObject(variable);
            String playLocation = jsonObject.optString("play_location");
            String adid = jsonObject.optString("adid");
            String task_id = jsonObject.optString("task_id");
            String layerId = jsonObject.optString("layerId", "");
            String groupId = jsonObject.optString("groupId", "");
            int num = jsonObject.optInt("play_location_num", 1);
            // The page's layer and group ids are written to the shared ad manager before playing.
            // Because they default to "", they overwrite values set earlier by loadAdmobAds even
            // when the page sends none.
            AdMobRewardManager.SingletonHolder.instance.layerId = layerId;
            AdMobRewardManager.SingletonHolder.instance.groupId = groupId;
            isUserGetReward = false;
            // Loading and showing the ad is moved to the main thread because this bridge method
            // runs on a background thread.
            AppUtils.runOnMainThread(()->{
                loadVideoAd(adid, playLocation, task_id, num);
            });

        } catch (Exception e) {
            // Malformed JSON only prints the stack trace, and no ad is played.
            e.printStackTrace();
        }
    }

    public void loadVideoAd(String adId, String play_location, String taskId, int num) {
        // The callback is built with this manager and the request's location, task id and count,
        // so the ad manager's reward outcome can be handled with that context.
        AdMobRewardManager.SingletonHolder.instance.play(mActivity, adId, play_location, new AdRewardCallback(this, play_location, taskId, num));
    }

    /**
     * Only the first entry that is at position 1 or 2, is named exactly "Admob" and has a
     * non-empty unit id initializes AdMob; later matches are skipped. For example, for [pos 3
     * "Admob" "u0", pos 1 "Admob" "", pos 2 "Admob" "u1", pos 1 "Admob" "u2"], only "u1" is used.
     * An empty list does nothing.
     */
    public void loadAdmobAds(List<AdSetItemResponse> adSetItemResponses) {
        boolean has = false;
        for (AdSetItemResponse info : adSetItemResponses) {
            if (info.position == 1 || info.position == 2) {
                if ("Admob".equals(info.adName)) {
                    if (!has && !TextUtils.isEmpty(info.advertisingUnitId)) {
                        has = true;
                        AdMobRewardManager.SingletonHolder.instance.layerId = info.layerId;
                        AdMobRewardManager.SingletonHolder.instance.groupId = info.groupId;
                        AdMobRewardManager.SingletonHolder.instance.initAdMob(mActivity, info.advertisingUnitId);
                    }
                }
            }
        }

    }

    /**
     * Reports a finished rewarded ad to the server through receiveVideoAward. On success the ad
     * manager logs event "6" with the award, and on failure it logs event "7" with the server
     * message. Nothing is sent back to the page.
     */
    public final void uploadVideoAward(String adid, String task_id, int task_id_state) {
        BookRepository bookRepository = BookRepository.SingletonHolder.INSTANCE;
        BaseObserver<VideoAward> baseObserver = new BaseObserver<VideoAward>() {
            @Override
            public void handleData(VideoAward videoAward) {
                // A null response body logs nothing at all, not even the failure event.
                if (videoAward != null) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject();
                        json.put("isSuccess", 1);
                        json.put("award", videoAward.award);
                    } catch (Exception e) {
                        ALog.e(e);
                    }
                    String result = json != null ? json.toString() : "";
                    AdMobRewardManager.SingletonHolder.instance.logPlayEvent("6", adid, videoAward.award, "上报服务端奖励成功");
                }

            }

            @Override
            public void handleFailure(int code, String msg) {
                JSONObject json = null;
                try {
                    json = new JSONObject();
                    json.put("isSuccess", 0);
                    json.put("award", "0");
                } catch (Exception e) {
                    ALog.e(e);
                }
                String result = json != null ? json.toString() : "";
                AdMobRewardManager.SingletonHolder.instance.logPlayEvent("7", adid, "", "上报服务端奖励失败 " + msg);
            }
        };

        HashMap<String, Object> params = new HashMap<>();
        // An empty task id is left out of the request, so task_id "" with state 2 sends only
        // {position=2}.
        if (!TextUtils.isEmpty(task_id)) {
            params.put("taskId", task_id);
        }
        params.put("position", task_id_state);
        // The observable goes through RxHelper's scheduler wrapper before the observer subscribes,
        // so the result arrives asynchronously after this method returns.
        RxHelper.Holder.INSTANCE.applySchedulers(bookRepository.api.receiveVideoAward(params)).subscribe(baseObserver);
    }

    @JavascriptInterface
    public void webLoadCompanAds(String adids) {
        // The dead-activity check runs before the throttle, so calls from a finishing activity are
        // ignored before the throttle is checked.
        if (mActivity == null || mActivity.isFinishing()) return;
        if (ClickThrottle.isRapidRepeat()) return;
        ALog.c(TAG, "webLoadCompanAds=" + adids);
        try {
            JSONObject jsonObject = new JSONObject(adids);
            // Expects {"adids":[...]} whose elements Gson maps to AdSetItemResponse. A missing or
            // empty array, or a list that converts to empty, does nothing.
            JSONArray adidsArray = jsonObject.optJSONArray("adids");
            if (adidsArray != null && adidsArray.length() != 0) {

                Gson converter = new Gson();
                Type type = new TypeToken<List<AdSetItemResponse>>() {
                }.getType();
                List<AdSetItemResponse> adSetItemResponses = (List<AdSetItemResponse>) converter.fromJson(adidsArray.toString(), type);
                if (AppUtils.isListEmpty(adSetItemResponses)) return;
                // loadAdmobAds initializes AdMob with the activity, so it is run on the main
                // thread.
                AppUtils.runOnMainThread(()->{
                    loadAdmobAds(adSetItemResponses);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openLoginPage(String variable){
        try {
            JSONObject jsonObject = new JSONObject(variable);
            String callback = jsonObject.optString("callback");
            if (!TextUtils.isEmpty(callback)){
                setCallback(callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PageNavigator.openLogin(mActivity);
    }


    /**
     * Reads the "url" key and hands it to any app that handles ACTION_VIEW. Invalid JSON, or a URI
     * that no app can open, throws and is caught here and only printed.
     */
    @JavascriptInterface
    public void chooseBrowserOpen(String variable) {
        try {
            JSONObject jsonObject = new JSONObject(variable);
            String callback = jsonObject.optString("url");
            if (!ClickThrottle.isRapidRepeat()) {
                Uri uri = Uri.parse(callback);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(it);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void callClient(String variable) {
        if (mActivity == null || mActivity.isFinishing()) return;
        ALog.b("callClient=" + variable);

        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(variable);
                    String actionType = json.optString("actionType");
                    String action = json.optString("action");
                    // A value of exactly 1 opens the URL page in immersive mode; any other value
                    // or a missing key opens it normally.
                    int immersiveStatus = json.optInt("immersiveStatus", 0);

                    switch (actionType) {
                        case "BOOK":
                            DebugLog.debug("ActionType.BOOK: " + action);
                            PageNavigator.openBookDetail(mActivity, action);
                            break;
                        case "READER":
                            if (TextUtils.isEmpty(action)) return;
                            break;
                        case "URL":
                            if (!TextUtils.isEmpty(action))
                                PageNavigator.openWebPage(mActivity, action,immersiveStatus == 1);
                            break;
                        case "RECHARGE_LIST":
                            PageNavigator.openRechargeList(mActivity,false);
                            break;
                        case "RECHARGE_LIST_GOLD":
                            PageNavigator.openRechargeList(mActivity,false);
                            break;
                        case "RECHARGE_LIST_DIAMOND":
                            PageNavigator.openDiamondRechargeList(mActivity,false);
                            break;
                        // Posts a numbered CodedPayload with no data on the shared bus, and
                        // subscribers elsewhere decide what happens.
                        case "DISCOVER": {
                            RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                            CodedPayload payload = new CodedPayload(10004, null);
                            rxBus.eventSubject.onNext(payload);
                            break;
                        }
                        case "MYSTORY": {
                            RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                            CodedPayload payload = new CodedPayload(10003, null);
                            rxBus.eventSubject.onNext(payload);
                            break;
                        }

                        // Expects fields like
                        // {"actionType":"RECHARGE","moneyId":"12","productId":"p","money":"4.99","activityId":"a","needCallBack":true}.
                        case "RECHARGE":
                            boolean needCallBack = json.optBoolean("needCallBack", false);
                            String money = json.optString("money");
                            String productId = json.optString("productId");
                            String moneyId = json.optString("moneyId");
                            String activityId = json.optString("activityId");
                            String subId = json.optString("subId");
                            String orderType = json.optString("orderType");

                            RechargeItem rechargeItem = new RechargeItem();
                            // moneyId must be an integer string: a missing value becomes "" and
                            // throws NumberFormatException, which the outer catch swallows, so no
                            // purchase starts.
                            rechargeItem.setId(Integer.parseInt(moneyId));
                            rechargeItem.setProductId(productId);
                            rechargeItem.setMoney(money);
                            rechargeItem.setActivityId(activityId);
                            rechargeItem.setNeedCallBack(needCallBack);

                            // Only when needCallBack is true does the page hear back, through the
                            // function name callbackRecharge, with {"isSuccess":1} after a
                            // successful purchase or {"isSuccess":0} after a failed one. Otherwise
                            // the purchase starts with no listener.
                            if (needCallBack) {
                                UnityBridgeUtils.startGooglePurchase(mActivity,rechargeItem,false, "",new ResultListener() {
                                    @Override
                                    public void onSuccess() {
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject();
                                            json.put("isSuccess", 1);
                                        } catch (Exception e) {
                                            ALog.e(e);
                                        }
                                        String result = json != null ? json.toString() : "";
                                        UnityBridgeUtils.callJavascript(mActivity, mWebView, "callbackRecharge", result);
                                    }

                                    @Override
                                    public void onFailure(String s) {
                                        JSONObject json = null;
                                        try {
                                            json = new JSONObject();
                                            json.put("isSuccess", 0);
                                        } catch (Exception e) {
                                            ALog.e(e);
                                        }
                                        String result = json != null ? json.toString() : "";
                                        UnityBridgeUtils.callJavascript(mActivity, mWebView, "callbackRecharge", result);
                                    }
                                });
                            } else {
                                UnityBridgeUtils.startGooglePurchase(mActivity,rechargeItem,false, "",null);
                            }

                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void toastAlone(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        ALog.c(TAG, "toastAlone=" + msg);
        try {
            JSONObject json = new JSONObject(msg);
            String result = json.optString("msg");
            if (!TextUtils.isEmpty(result)) {
                AppUtils.showToast(result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String inquireNotifation(String values) {
        JSONObject json = new JSONObject();
        try {
            int i = NotificationManagerCompat.from(AppGlobals.application).areNotificationsEnabled() ? 1 : 2;
            if (i == 1) {
                json.put("status", "1");
            } else {
                json.put("status", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @JavascriptInterface
    public void openNotifation(String variable) {
        //消息开启/关闭
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void openMarket() {
        try {
            Intent it_market = new Intent("android.intent.action.VIEW");
            it_market.setData(Uri.parse("market://details?id=" + DeviceInfo.getPackageName()));
            mActivity.startActivity(it_market);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void uploadClientPage(String variables) {
        RxBus.RxBusHolder.INSTANCE.post("", "RX_UPDATE_GIFT_USER_INFO");
    }

    @JavascriptInterface
    public String getSignHeader(String format) {
        // format + googleAdId + androidId + token
        String gaid = DeviceInfo.getGoogleAdId();
        String androidId = DeviceInfo.getAndroidId();
        String token = AppPrefs.getToken();
        StringBuilder builder = AppStringUtils.newBuilderFromString(format);
        builder.append(UnityBridgeUtils.nonEmptyOrBlank(gaid))
                .append(UnityBridgeUtils.nonEmptyOrBlank(androidId))
                .append(UnityBridgeUtils.nonEmptyOrBlank(token));
        String string = HashUtils.hash(builder.toString());
        String signHeader = DeviceHeaders.buildHeaderJson(string);
        DebugLog.debug(signHeader);
        return signHeader;
    }

    @JavascriptInterface
    public void closeDialog(String values) {
        ALog.c(TAG, "closeDialog");
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(values);
                    String type = jsonObject.optString("type");

                    switch (type) {
                        case "signPop":
                            requestUserInfo();
                            break;
                        default:
                            break;
                    }

                    if (baseDialog != null) {
                        baseDialog.dismiss();
                        // Nulling the field makes later dialog-related bridge calls do nothing and
                        // keeps a second closeDialog from dismissing twice.
                        baseDialog = null;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @JavascriptInterface
    public void dialogWebShow(String values) {
        ALog.c(TAG, "dialogWebShow=" + values);
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(values);
                    String position = jsonObject.optString("position");
                    String bookId = jsonObject.optString("bookId");
                    String bookName = jsonObject.optString("bookName");

                    if (baseDialog != null) {
                        baseDialog.setItemInfo(bookId, bookName);
                    }
                    switch (position) {
                        case "POPUP_BOOKS": {
                            RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                            CodedPayload payload = new CodedPayload(1013);
                            rxBus.eventSubject.onNext(payload);
                            break;
                        }
                        case "POPUP_LIBRARY": {
                            RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                            CodedPayload payload = new CodedPayload(1014);
                            rxBus.eventSubject.onNext(payload);
                            break;
                        }
                        case "POPUP_SIGNPOP": {
                            RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                            CodedPayload payload = new CodedPayload(1022);
                            rxBus.eventSubject.onNext(payload);
                            break;
                        }
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void sensorsLogMethod(String value) {
        ALog.c(TAG, "sensorsLogMethod =" + value);
        if (TextUtils.isEmpty(value)) return;
        try {
            JSONObject jsonObject = new JSONObject(value);
            String eventName = jsonObject.optString("actionName");
            if (TextUtils.isEmpty(eventName)) return;
            jsonObject.remove("actionName");
            SensorsTracker.getInstance().track2(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void logClick(String variable) {
        ALog.c(TAG, "logClick =" + variable);
        HashMap<String, Object> hashMap1 = AppUtils.mergeCachedParams(null);
        HashMap<String, Object> addTohHashMap = jsonAddToMap(hashMap1,variable);
        String module = "module";
        String zone = "zone";
        if (addTohHashMap != null) {
            module = (String) addTohHashMap.get("module");
            zone = (String) addTohHashMap.get("zone");
        }
        EventTracker.getInstance().logClick(module, zone, null, addTohHashMap);
    }

    @JavascriptInterface
    public void logDialogAcid(String info){
        if (baseDialog != null && !TextUtils.isEmpty(info)) {
            baseDialog.setExtraJson(info);
        }
    }

    @JavascriptInterface
    public void logEvent(String variable) {
        HashMap<String, Object> addTohHashMap = jsonAddToMap(AppUtils.mergeCachedParams(null), variable);
        String event = addTohHashMap != null ? (String) addTohHashMap.get("event") : "event";
        EventTracker.getInstance().logEvent(event, addTohHashMap);
    }

    @JavascriptInterface
    public void logExposureClick(String variable) {
        if (baseDialog != null) {
            baseDialog.onWebAction();
        }
    }

    @JavascriptInterface
    public void logPv(String variable) {
        ALog.c(TAG, "logPv =" + variable);
        String name = "WebActivity";
        String act_type = "";
        String bookId = "";
        String bookName = "";
        HashMap<String, Object> hashMap1 = AppUtils.mergeCachedParams(null);
        HashMap<String, Object> addTohHashMap = jsonAddToMap(hashMap1,variable);
        if (addTohHashMap != null) {
            name = (String) addTohHashMap.get("name");
            act_type = (String) addTohHashMap.get("act_type");
            bookId = (String) addTohHashMap.get("bookId");
            bookName = (String) addTohHashMap.get("bookName");
        }

        EventTracker.getInstance().logPageView(name, addTohHashMap, null);

        //SensorsData
        if (TextUtils.isEmpty(act_type)) return;
        SensorsTracker.getInstance().trackActivityPageView(bookId, bookName, act_type);
    }

    @JavascriptInterface
    public void openShadowMask(String type){
        RxBus.RxBusHolder.INSTANCE.post(Boolean.TRUE, "RX_GIFT_MASK");
    }

    @JavascriptInterface
    public void closeShadowMask(String type){
        RxBus.RxBusHolder.INSTANCE.post(Boolean.FALSE, "RX_GIFT_MASK");
    }

    /**
     * Copies every top-level key into the given map and returns that same map, storing each value
     * as its optString text. JSON keys replace cached keys with the same name: cached {a=1} plus
     * {"a":2,"b":true} gives {a="2", b="true"}. Invalid JSON returns null, and a null map fails
     * with an exception that is not caught here.
     */
    public HashMap<String, Object> jsonAddToMap(HashMap<String, Object> map, String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            Iterator<String> keyIterator = jsonObj.keys();
            if (keyIterator != null) {
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = jsonObj.optString(key);
                    map.put(key, value);
                }
            } else {
                return null;
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @JavascriptInterface
    public void controlSignStatus(String values) {
        ALog.c(TAG, "controlSignStatus=" + values);
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(values);
                    int signMoneyType = json.optInt("signMoneyType");
                    int signAwardNum = json.optInt("signAwardNum");

                    if (signMoneyType == 2) { //钻石
                        AppUtils.trackDiamondIncome("qd", 0, signAwardNum);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The bus event sits outside the try block, so it is posted even when the JSON
                // fails to parse.
                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                CodedPayload payload = new CodedPayload(1023);
                rxBus.eventSubject.onNext(payload);
            }
        });
    }

    @JavascriptInterface
    public void loadSignFailed() {
        if (mActivity == null || mActivity.isFinishing()) return;
        mActivity.onSignFailed();
    }

    @JavascriptInterface
    public void signSuccess(String values) {
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AppPrefs.setBoolean("sp.has_sign",true);
                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                CodedPayload payload = new CodedPayload(1015, Integer.valueOf(0));
                rxBus.eventSubject.onNext(payload);
            }
        });
    }

    /**
     * Must be called before the page calls getSignPageInfo, or the page reads the default 0.
     */
    public void setSignPosition(int position) {
        signTabPosition = position;
    }

    @JavascriptInterface
    public String getSignPageInfo(String values){
        ALog.b("getSignPageInfo");
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("type", signTabPosition);
        } catch (Exception e) {
            ALog.e(e);
        }
        return json != null ? json.toString() : "";
    }

    @JavascriptInterface
    public void closePage(){
        if (mActivity != null){
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()){
                        mWebView.goBack();
                    }else {
                        mActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Blanks the page on the main thread but keeps the WebView usable, unlike destroyWebview.
     * After destroyWebview has nulled the field, this does nothing.
     */
    public void clear() {
        if (mWebView != null) {
            AppUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    WebView view = mWebView;
                    view.loadUrl("about:blank");
                    SensorsDataAutoTrackHelper.loadUrl2(view, "about:blank");
                }
            });
        }
    }

    /**
     * Teardown order matters: the view is detached from its parent first, then blanked, its cache
     * including disk files cleared, and finally destroyed. A failed detach is ignored so the
     * destroy still runs.
     */
    public void destroyWebview() {
        if (mWebView != null) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ViewGroup parent = (ViewGroup) mWebView.getParent();
                        if (parent != null) {
                            parent.removeView(mWebView);
                        }
                    } catch (Exception e) {
                    }
                    WebView view = mWebView;
                    view.loadUrl("about:blank");
                    SensorsDataAutoTrackHelper.loadUrl2(view, "about:blank");
                    mWebView.clearCache(true);
                    mWebView.freeMemory();
                    mWebView.removeAllViews();
                    mWebView.destroy();
                    // Nulling the field makes later clear and destroyWebview calls skip their work
                    // through their null checks.
                    mWebView = null;
                    System.gc();
                }
            });
        }
    }

    /**
     * Fetches user info in the background; a non-null result updates the session and then posts
     * code 1012 on the bus, while a null result or a failure is ignored.
     */
    public void requestUserInfo() {
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new BaseObserver<UserInfo>() {
            @Override
            public void handleData(UserInfo userInfo) {
                if (userInfo == null) return;
                UserSession.updateUserInfo(userInfo);
                RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
                CodedPayload payload = new CodedPayload(1012);
                rxBus.eventSubject.onNext(payload);
            }

            @Override
            public void handleFailure(int code, String msg) {

            }
        });

    }
}
