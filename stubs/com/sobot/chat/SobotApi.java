// Stand-in for Sobot chat SDK's SobotApi (com.sobot.chat, not served): no chat service is reached.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;

import com.sobot.chat.api.model.Information;

/**
 * Entry to the customer-service chat. There is no chat service here: the request is kept so a run
 * can show it, and nothing leaves the machine.
 */
public class SobotApi {
    /**
     * The settings of the last chat the app asked for, or null.
     */
    public static Information lastChat;

    public static void startSobotChat(Context context, Information info) {
        if (context == null || info == null) {
            return;
        }
        lastChat = info;
        Log.i("SobotApi", "chat requested for partner " + info.getPartnerid() + " (" + info.getUser_nick() + ")");
    }
}
