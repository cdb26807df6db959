// Stand-in for Unity's com.unity3d.player.MultiWindowSupport (Unity as a Library).
package com.unity3d.player;

import android.app.Activity;
import android.os.Build;

public class MultiWindowSupport {

    /** True while the activity runs in a resizable (multi-window) window. */
    public static boolean getAllowResizableWindow(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode();
    }
}
