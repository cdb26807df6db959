// Stand-in for Sobot chat SDK's ZhiChiApiImpl (com.sobot.chat, not served): the chat API client.
package com.sobot.chat.api;

import android.content.Context;

public class ZhiChiApiImpl {
    private static final String TAG = "ZhiChiApiImpl";

    private final Context context;

    public ZhiChiApiImpl(Context context) {
        this.context = context;
    }

    /**
     * The client's context (an accessor the SDK's callbacks use).
     */
    public static Context a(ZhiChiApiImpl api) {
        return api.context;
    }

    /**
     * The client's log tag.
     */
    public static String a() {
        return TAG;
    }
}
