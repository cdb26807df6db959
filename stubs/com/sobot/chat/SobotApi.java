// Stand-in for Sobot chat SDK's SobotApi (com.sobot.chat, not served): no chat service is reached.
package com.sobot.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sobot.chat.activity.SobotChatActivity;
import com.sobot.chat.api.model.Information;

/**
 * Entry to the customer-service chat. There is no chat service here: the request is kept and the
 * chat screen stand-in opens to show it; nothing leaves the machine.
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
        Intent intent = new Intent(context, SobotChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
