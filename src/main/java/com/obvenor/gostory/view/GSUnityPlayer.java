/*
 * Subclasses UnityPlayer without adding behaviour; both constructors pass the context, and
 * optionally a lifecycle listener, straight to UnityPlayer.
 */
package com.obvenor.gostory.view;

import android.content.Context;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class GSUnityPlayer extends UnityPlayer {

    public GSUnityPlayer(Context context) {
        super(context);
    }

    public GSUnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context, lifecycleEvents);
    }
}
