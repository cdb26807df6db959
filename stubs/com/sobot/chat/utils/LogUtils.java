// Stand-in for Sobot chat SDK's LogUtils (com.sobot.chat, not served): the SDK's logger.
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String msg, Throwable tr) {
        Log.i("sobot", String.valueOf(msg), tr);
    }
}
