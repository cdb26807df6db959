/*
 * Sends analytics events and user data to the Sensors Data SDK through a lazily created singleton,
 * with static helpers for building property objects. The static `initialized` flag gates login2,
 * setProfile and track2: while it is false they return without reaching the SDK, and track2 logs
 * the skipped event name. trackActivityPageView builds its payload from a JSON string kept in
 * AppPrefs and forwards it to track2. The two super-property methods add keys to the shared static
 * `superProperties` object and register it; they do nothing while it is null and do not check
 * `initialized`.
 */
package analytics;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;

import app.device.DeviceInfo;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部做了防空、异常、初始化判断，可直接调用
 */
public class SensorsTracker {
    /**
     * Starts false; while false, login2, setProfile and track2 return early.
     */
    public static boolean initialized = false;
    /**
     * One shared object: keys put by either register method stay in it and are sent again on every
     * later registration.
     */
    public static JSONObject superProperties;
    public static SensorsTracker instance;

    /**
     * Double-checked lazy creation: the outer check skips the lock once an instance exists, and
     * the inner check stops two racing threads from each creating one.
     */
    public static SensorsTracker getInstance() {
        if (instance == null) {
            synchronized (SensorsTracker.class) {
                if (instance == null) {
                    instance = new SensorsTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 针对部分json取空串处理
     * 禁止出现null
     *
     * @param value String
     * @return String 返回的数据绝不为null；
     * 如果不为空，则原值返回
     * 如果为空，则返回空字符串（长度为0）
     */
    public static String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 获取读者来源
     *
     * @param bookId 书籍Id
     * @return 返回一个json对象
     */
    public static JSONObject bookReaderProperties(String bookId) {
        // Each failure path (blank id, no stored book, null readerFrom, malformed JSON) yields a
        // new empty object, so callers never get null.
        if (TextUtils.isEmpty(bookId)) {
            return new JSONObject();
        }
        Book bookInstance = DBUtils.getBookInstance().findBookInfo(bookId);
        if (null != bookInstance) {
            try {
                if (null == bookInstance.readerFrom) {
                    return new JSONObject();
                }
                return new JSONObject(bookInstance.readerFrom);
            } catch (JSONException e) {
                e.printStackTrace();
                return new JSONObject();
            }
        }
        return new JSONObject();
    }

    /**
     * 神策：活动页面活跃统计
     *
     * @param item_id   一般传活动id
     * @param item_name 一般传活动名称
     * @param act_type  页面分类，过长时截取前30个字符
     */
    public void trackActivityPageView(String item_id, String item_name, String act_type) {
        try {
            // The stored JSON is the base, so its keys travel with the event; the four keys put
            // below overwrite any with the same name.
            String json = AppPrefs.getGhForReadJson();
            JSONObject obj;
            if (!TextUtils.isEmpty(json)) {
                obj = new JSONObject(json);
            } else {
                obj = new JSONObject();
            }

            //过长压缩一下长度
            final String newActType;
            // act_type must be non-null, since a NullPointerException from length() is not caught
            // by the JSONException handler; a 45-character type keeps its first 30 characters.
            if (act_type.length() > 30) {
                newActType = act_type.substring(0, 30);
            } else {
                newActType = act_type;
            }
            //记录进入页面时间
            obj.put("item_id", orEmpty(item_id));
            obj.put("item_name", orEmpty(item_name));
            obj.put("act_type", newActType);
            obj.put("triggerDate", AppUtils.formatNowDateTime());

            track2("activityPageView", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策：设置我的账号
     *
     * @param userId 一般传uid即可
     */
    public void login2(String userId) {
        if (!initialized) {
            return;
        }

        // Blank ids are skipped rather than passed to login.
        if (!TextUtils.isEmpty(userId)) {
            SensorsDataAPI.sharedInstance().login(userId);
        }
    }

    /**
     * 神策：设置用户属性
     */
    public void setProfile() {
        if (!initialized) {
            return;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put("nickname", AppPrefs.getNickName());
            obj.put("uid", AppPrefs.getUserId());
            SensorsDataAPI.sharedInstance().profileSet(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策：自定义事件
     *
     * @param eventName 事件名称
     * @param obj       json对象
     */
    public void track2(String eventName, JSONObject obj) {
        if (!initialized) {
            ALog.c("SensorLog_", "未初始化  event=" + eventName);
            return;
        }

        // Logged before the empty-name check, so a blank event name still reaches the debug log
        // but is not sent.
        DebugLog.error("SensorLog_  event=" + eventName + "; json= " + obj.toString());
        try {
            if (!TextUtils.isEmpty(eventName)) {
                SensorsDataAPI.sharedInstance().track(eventName, obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策：注册公共属性，可以给所有事件添加属性传送
     */
    public void registerSuperProperties2() {
        if (superProperties == null) {
            return;
        }

        try {
            // Overwrites gs_device with the current ad id on every call, whereas
            // registerMediaSuperProperties sets it only when it is absent or empty.
            superProperties.put("gs_device", DeviceInfo.getGoogleAdId());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 神策：注册公共属性，多增加一个 media_name
     */
    public void registerMediaSuperProperties() {
        if (superProperties == null) {
            return;
        }

        try {
            if (TextUtils.isEmpty(superProperties.optString("gs_device", ""))) {
                superProperties.put("gs_device", DeviceInfo.getGoogleAdId());
            }

            // media_name is refreshed from the current region code on each call.
            superProperties.put("media_name", DeviceInfo.regionCode);
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
