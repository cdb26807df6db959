/*
 * Keeps the signed-in user's state in AppPrefs and mirrors it into tracking services and HTTP
 * headers. login writes the full profile, sets the analytics and crash-report user ids, then
 * copies token and user id back out of AppPrefs into the shared HttpClient common headers before
 * uploading the push id. updateUserInfo merges a later profile without clearing stored values for
 * empty fields, and subscribeTimezoneTopic records per-topic subscription success asynchronously.
 * formatCount is a standalone display helper.
 */
package app.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.bean.DailyAward;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.http.model.HttpHeaders;

import java.math.BigDecimal;
import java.math.RoundingMode;

import analytics.SensorsTracker;
import app.AppGlobals;
import app.api.BookRepository;
import app.download.AppUtils;
import http.HttpClient;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

public class UserSession {

    public static DailyAward dailyAward;

    /**
     * 登录
     */
    public static void login(UserInfo userInfo) {
        //save user
        AppPrefs.setString("user.id", userInfo.getUid());

        //埋点配置
        SensorsTracker.getInstance().login2(userInfo.getUid());
        FirebaseAnalytics.getInstance(AppGlobals.application).setUserId(userInfo.getUid());
        FirebaseCrashlytics.getInstance().setUserId(userInfo.getUid());

        //save token
        AppPrefs.setToken(userInfo.getToken());
        //保存昵称
        AppPrefs.setString("user.nick.name", userInfo.getNickname());
        //save login status
        AppPrefs.setBoolean("login.status", true);
        //save user image
        AppPrefs.setString("user.profile.picture", userInfo.getAvatar());
        AppPrefs.setString("user.money.coins", userInfo.getCoins());
        AppPrefs.setString("user.money.diamonds", userInfo.getDiamond());
        //设置token
        HttpClient tokenClient = HttpClient.getInstance();
        // Reads the token back from AppPrefs instead of from userInfo, so the header holds
        // whatever AppPrefs returns after setToken; a null commonHeaders skips the update
        // silently.
        String token = AppPrefs.getToken();
        HttpHeaders tokenHeaders = tokenClient.commonHeaders;
        if (tokenHeaders != null) {
            tokenHeaders.put("tn", token);
        }
        //设置userId
        HttpClient userIdClient = HttpClient.getInstance();
        String userId = AppPrefs.getUserId();
        HttpHeaders userIdHeaders = userIdClient.commonHeaders;
        if (userIdHeaders != null) {
            userIdHeaders.put("userId", userId);
        }
        //上报pushId
        String pushId = AppPrefs.getFcmClientId();
        // Skipped unless both a push id and a non-empty user id are stored; the callback then
        // records the outcome in AppPrefs.
        if (!AppUtils.isEmptyOrNull(pushId)) {
            if (!TextUtils.isEmpty(AppPrefs.getUserId())) {
                BookRepository.SingletonHolder.INSTANCE.updatePushSettings(
                        pushId,
                        "UNKNOWN",
                        new PushIdUploadCallback());
            }
        }
    }

    // Shows values up to 999 as they are, larger ones in "k" or "M", rounded down to one decimal
    public static String formatCount(int val) {
        // Values at or below 999, including negatives, print unchanged, e.g. 999 gives 999.
        if (val <= 999) {
            return AppStringUtils.concatStringInt("", val);
        } else if (val <= 999999) {
            // Scale 1 with DOWN truncates: 1000 gives 1.0k, 1999 gives 1.9k, 999999 gives 999.9k.
            return BigDecimal.valueOf(val).divide(BigDecimal.valueOf(1000), 1, RoundingMode.DOWN) + "k";
        } else {
            // For example, 2500000 gives 2.5M and 1999999 gives 1.9M.
            return BigDecimal.valueOf(val).divide(BigDecimal.valueOf(1000000), 1, RoundingMode.DOWN) + "M";
        }
    }

    /**
     * Unlike login, it neither sets login.status nor updates the HttpClient headers, so a token
     * changed here reaches AppPrefs only.
     */
    public static void updateUserInfo(UserInfo userInfo) {
        // Identity and tracking ids change only for a non-empty uid that differs from the stored
        // one, so repeated refreshes do not re-register the same user.
        if (!TextUtils.isEmpty(userInfo.getUid()) && !userInfo.getUid().equals(AppPrefs.getUserId())) {
            //save user
            AppPrefs.setString("user.id", userInfo.getUid());
            //埋点配置
            SensorsTracker.getInstance().login2(userInfo.getUid());
            FirebaseAnalytics.getInstance(AppGlobals.application).setUserId(userInfo.getUid());
            FirebaseCrashlytics.getInstance().setUserId(userInfo.getUid());
        }
        // Empty strings never overwrite the stored token or balances, while the nickname and the
        // integer membership fields below are always replaced.
        if (!TextUtils.isEmpty(userInfo.getToken())) {
            //save token
            AppPrefs.setToken(userInfo.getToken());
        }
        AppPrefs.setString("user.nick.name", userInfo.getNickname());
        if (!TextUtils.isEmpty(userInfo.getGcoin())) {
            AppPrefs.setString("user.money.g.coins", userInfo.getGcoin());
        }
        if (!TextUtils.isEmpty(userInfo.getCoins())) {
            AppPrefs.setString("user.money.coins", userInfo.getCoins());
        }
        if (!TextUtils.isEmpty(userInfo.getDiamond())) {
            AppPrefs.setString("user.money.diamonds", userInfo.getDiamond());
        }
        AppPrefs.setInt("user.member.status", userInfo.getIsMember());
        AppPrefs.setInt("user.member.entrance", userInfo.getMemberEntrance());
        AppPrefs.setInt("user.diamond.discount", userInfo.getDiamondDiscount());
        AppPrefs.setInt("sp.user.discount.type", userInfo.getDiscountType());
        AppPrefs.setInt("sp.user.vip.prop.free", userInfo.getVipPropFree());
    }

    public static void subscribeTimezoneTopic(String timeZoneTopic, String topic) {
        // An empty time-zone suffix skips subscribing, so no flag is written.
        if (TextUtils.isEmpty(timeZoneTopic)) {
            return;
        }
        // The full topic is the base and suffix joined by an underscore, e.g. topic_all plus UTC
        // gives topic_all_UTC; the listener runs later, when the task completes.
        FirebaseMessaging.getInstance().subscribeToTopic(topic + "_" + timeZoneTopic).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // Only the four known base topics store a success flag; others are just
                    // logged. A failure writes nothing, leaving any earlier flag as it was.
                    switch (topic) {
                        case "topic_all":
                            AppPrefs.setBoolean("fcm.topic.all.timezone", true);
                            break;
                        case "topic_android":
                            AppPrefs.setBoolean("fcm.topic.android.timezone", true);
                            break;
                        case "topic_android_origin":
                            AppPrefs.setBoolean("fcm.topic.origin.timezone", true);
                            break;
                        case "topic_android_promote":
                            AppPrefs.setBoolean("fcm.topic.promote.timezone", true);
                            break;
                        default:
                            break;
                    }
                    ALog.b(topic + " timeZone Topic订阅成功！");
                } else {
                    ALog.b(topic + " timeZone Topic订阅失败！");
                }
            }
        });
    }
}
