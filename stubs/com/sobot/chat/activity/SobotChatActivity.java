// Stand-in for the Sobot chat SDK's chat screen (com.sobot.chat, not served): no chat service is reached.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;

/**
 * The chat screen SobotApi.startSobotChat opens: it names the user the chat is for and says that
 * no chat service can be reached.
 */
public class SobotChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Information info = SobotApi.lastChat;
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText("Customer service\n" + (info == null ? "" : info.getUser_nick() + " (ID " + info.getPartnerid() + ")\n")
                + "No chat service can be reached here.");
        setContentView(text);
    }
}
