// Stand-in for Sobot chat SDK's SobotBaseUrl (com.sobot.chat, not served): the chat host address.
package com.sobot.chat.api.apiUtils;

public class SobotBaseUrl {
    /**
     * No chat service is reached here, so the host is the local one.
     */
    public static String getBaseIp() {
        return "http://127.0.0.1/";
    }
}
