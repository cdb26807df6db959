// Stand-in for Unity's com.unity3d.player.UnityPlayer (Unity as a Library): a FrameLayout that draws no scene and keeps the messages sent to it.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** One UnitySendMessage call: the scene object, its method and the message text. */
    public static final class Message {
        public final String gameObject;
        public final String methodName;
        public final String message;

        Message(String gameObject, String methodName, String message) {
            this.gameObject = gameObject;
            this.methodName = methodName;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + "." + methodName + " " + message;
        }
    }

    /** Every message sent to the scene, oldest first, for the run to print. */
    public static final List<Message> sentMessages = Collections.synchronizedList(new ArrayList<>());

    private final IUnityPlayerLifecycleEvents lifecycleEvents;
    private boolean loaded = true;

    public UnityPlayer(Context context) {
        this(context, null);
    }

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        this.lifecycleEvents = lifecycleEvents;
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sentMessages.add(new Message(gameObject, methodName, message));
    }

    /** No scene reads input here, so no event is consumed. */
    public boolean injectEvent(InputEvent event) {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    /** Unloads the scene but keeps the player; the listener hears of it as the real player reports. */
    public void unload() {
        if (!loaded) return;
        loaded = false;
        if (lifecycleEvents != null) lifecycleEvents.onUnityPlayerUnloaded();
    }

    public void destroy() {
        loaded = false;
        if (lifecycleEvents != null) lifecycleEvents.onUnityPlayerQuitted();
    }
}
