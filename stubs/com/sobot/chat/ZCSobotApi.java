// Stand-in for Sobot chat SDK's ZCSobotApi (com.sobot.chat, not served): keeps the chat options.
package com.sobot.chat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat options the app sets around starting a chat; they are only kept here.
 */
public class ZCSobotApi {
    public static String language;
    public static boolean notificationOn;
    public static int smallIcon;
    public static int largeIcon;
    public static boolean evaluationCompletedExit;
    public static final Map<Long, Boolean> markStatus = new HashMap<>();

    public static void setInternationalLanguage(Context context, String language, boolean isReDownloadConfig, boolean isAutoMatch) {
        ZCSobotApi.language = language;
    }

    public static void setNotificationFlag(Context context, boolean flag, int smallIcon, int largeIcon) {
        notificationOn = flag;
        ZCSobotApi.smallIcon = smallIcon;
        ZCSobotApi.largeIcon = largeIcon;
    }

    public static void setSwitchMarkStatus(long mark, boolean isOn) {
        markStatus.put(mark, isOn);
    }

    public static void setEvaluationCompletedExit(Context context, boolean exit) {
        evaluationCompletedExit = exit;
    }
}
