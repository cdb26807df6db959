/*
 * Handles Firebase Cloud Messaging callbacks for pushes and token refreshes. onMessageReceived
 * parses the "payload" data entry as JSON and passes it to showPushNotification.
 * showPushNotification records a push_receive analytics event and then posts a system notification
 * that opens SplashActivity with the parsed PushNotification attached. onNewToken stores a changed
 * registration token, sets it as the push_id analytics profile property when SensorsTracker is
 * initialized, and sends it to the server only when a user id is saved.
 */
package com.obvenor.gostory.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.PushNotification;
import com.obvenor.gostory.ui.splash.SplashActivity;

import app.api.BookRepository;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import analytics.EventTracker;
import analytics.SensorsTracker;

import fcm.push.PushIdReporter;

import app.json.JsonConverter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMService extends FirebaseMessagingService {


    public void showPushNotification(Context context, JSONObject messageBody) {
        // A payload with a missing or empty actionType is dropped here, so it produces neither
        // analytics nor a notification.
        if (TextUtils.isEmpty(messageBody.optString("actionType"))) {
            return;
        }
        PushNotification notification = new PushNotification();
        // Every later step reads the push fields from this converted object, not from messageBody.
        notification = new JsonConverter().fromJson(messageBody.toString(), PushNotification.class);
        // The same ten keys are put into this map and into obj below, so a field added to one list
        // should be added to the other.
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("push_user_type", notification.getUserType());
        paramMap.put("push_id", notification.getMessageId());
        paramMap.put("push_action_type", notification.getActionType());
        paramMap.put("push_title", notification.getNotiTitle());
        paramMap.put("push_time", notification.getPushTime());
        paramMap.put("push_action", notification.getAction());
        paramMap.put("push_msg_type", notification.getMsgType());
        paramMap.put("push_parent_id", notification.getParentId());
        paramMap.put("layer_id", notification.getLayerId());
        paramMap.put("group_id", notification.getGroupId());
        EventTracker eventTracker = EventTracker.getInstance();
        // The returned SensorsTracker is used for track2 below. A null result makes that call
        // throw, and the catch absorbs it, so the notification is still built.
        SensorsTracker sensorsTracker = AppStringUtils.postRequestAndGetResult(eventTracker, "push_receive", paramMap,
                eventTracker.mainHandler);
        try {
            JSONObject obj = new JSONObject();
            obj.put("push_user_type", notification.getUserType());
            obj.put("push_id", notification.getMessageId());
            obj.put("push_action_type", notification.getActionType());
            obj.put("push_title", notification.getNotiTitle());
            obj.put("push_time", notification.getPushTime());
            obj.put("push_action", notification.getAction());
            obj.put("push_msg_type", notification.getMsgType());
            obj.put("push_parent_id", notification.getParentId());
            obj.put("layer_id", notification.getLayerId());
            obj.put("group_id", notification.getGroupId());
            sensorsTracker.track2("push_receive", obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, SplashActivity.class);
        Bundle bundle = new Bundle();
        // SplashActivity receives the push under the "FCM" extra bundle with key "notification",
        // which requires PushNotification to be Serializable.
        bundle.putSerializable("notification", notification);
        intent.putExtra("FCM", bundle);
        // NEW_TASK lets the activity start from this service context, and CLEAR_TOP removes
        // activities above an existing SplashActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The builder, the manager and the PendingIntent all use the application context from
        // DeviceHeaders, not the context argument.
        Context context1 = DeviceHeaders.application;
        String title = notification.getNotiTitle();
        NotificationCompat.Builder builder = null;
        NotificationManager notificationManager = (NotificationManager) context1.getSystemService(NOTIFICATION_SERVICE);
        // On Android 8 and later, posts go to the "activity" channel. If the user has set that
        // channel to IMPORTANCE_NONE, the builder stays null and neither the badge nor the
        // notification is posted. A channel that does not exist yet still gets a builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannel channel = notificationManager.getNotificationChannel("activity");
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                builder = null;
            } else {
                builder = new NotificationCompat.Builder(context1, "activity");
            }
        } else {
            builder = new NotificationCompat.Builder(context1);
        }
        // Nothing is shown unless both a builder and a NotificationManager were obtained.
        if (builder != null && notificationManager != null) {
            AppUtils.setBadgeCount(context1, 1);
            // Distinct request code so each notification keeps its own PendingIntent
            int val=0;
            try{
                // The cast keeps only the low 32 bits of the clock, so val may be negative. Adding
                // a random 0 to 99999 makes two pushes in the same millisecond unlikely to share a
                // request code, for example 1000 plus 42 gives 1042.
                val=(int) System.currentTimeMillis();
                val=val+new Random().nextInt(100000);
            }catch (Exception e){
                e.printStackTrace();
            }
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE replaces
            // FLAG_UPDATE_CURRENT there.
            int flag=PendingIntent.FLAG_UPDATE_CURRENT;
            if(Build.VERSION.SDK_INT>=31){
                flag=PendingIntent.FLAG_IMMUTABLE;
            }
            // These analytics hooks get the same arguments as the real getActivity call. The
            // second hook also gets the created PendingIntent, and onNotify gets the posted
            // notification, which is why each sits before or after its matching real call.
            PushAutoTrackHelper.hookIntentGetActivity(context1, val, intent, flag);
            PendingIntent pendingIntent = PendingIntent.getActivity(context1, val, intent, flag);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context1, val, intent, flag);
            builder.setContentTitle(title);
            builder.setContentText(notification.getContent());
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setSmallIcon(R.mipmap.app_logo);
            builder.setTicker(notification.getContent());
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setGroupSummary(false);
            // Every push joins the group "Group", and no summary notification is posted here.
            builder.setGroup("Group");
            // The id is random in the range 0 to 99999. A push that draws the id of a notification
            // still on screen replaces it.
            int id = new Random().nextInt(100000);
            Notification notify = builder.build();
            notificationManager.notify(id, notify);
            PushAutoTrackHelper.onNotify(notificationManager, id, notify);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        DebugLog.debug(AppStringUtils.newBuilderFromString("DzFCMService  From: ").append(remoteMessage.getFrom()).toString());

        // Check if message contains a data payload.
        Map<String, String> data = remoteMessage.getData();
        // Only a "payload" data entry leads to a notification. Its value must be a JSON object
        // string, and parse or display errors are printed and dropped.
        if (data.containsKey("payload")) {
            DebugLog.debug(AppStringUtils.newBuilderFromString("DzFCMService  Message data payload: ").append(remoteMessage.getData()).toString());
            String payload = data.get("payload");
            try {
                JSONObject messageBody = new JSONObject(payload);
                showPushNotification(this, messageBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The body of a notification-type message is only logged. This method displays nothing
            // for it.
            DebugLog.debug(AppStringUtils.newBuilderFromString("DzFCMService  Message Notification Body: ").append(remoteMessage.getNotification().getBody())
                    .toString());
        }
    }


    @Override
    public void onNewToken(String registrationToken) {
        DebugLog.debug("DzFCMService  Refreshed token: " + registrationToken);
        DebugLog.debug("DzFCMService FCM token::" + registrationToken);
        // Empty tokens are ignored. A token equal to the stored client id is only logged, so the
        // profile update and server upload run once per distinct token.
        if (!TextUtils.isEmpty(registrationToken)) {
            if (TextUtils.equals(registrationToken, AppPrefs.getFcmClientId())) {
                DebugLog.debug("DzFCMService FCM token::" + registrationToken + " HasUpLoad!");
            } else {
                // The token is saved under fcm.client.id before the profile update below reads the
                // client id back.
                AppPrefs.setString("fcm.client.id", registrationToken);
                // This throws if getInstance returns null. Otherwise the static initialized flag
                // decides whether the profile update runs.
                Objects.requireNonNull(SensorsTracker.getInstance());
                if (SensorsTracker.initialized) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("push_id", AppPrefs.getFcmClientId());
                        SensorsDataAPI.sharedInstance().profileSet(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The server is told only when a user id is saved. Otherwise the token is kept
                // only in preferences.
                if (!TextUtils.isEmpty(AppPrefs.getUserId())) {
                    BookRepository.SingletonHolder.INSTANCE.updatePushSettings(registrationToken, "UNKNOWN", new PushIdReporter(this));
                }
            }
        }
    }
}
