// Stand-in for Sobot chat SDK's ResourceUtils (com.sobot.chat, not served): looks resources up by name.
package com.sobot.chat.utils;

import android.content.Context;

public class ResourceUtils {

    public static int getResColorId(Context context, String name) {
        return context.getResources().getIdentifier(name, "color", context.getPackageName());
    }

    public static String getResString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }
}
