/*
 * Hosts a Unity player and forwards the Android lifecycle, memory signals, configuration and focus
 * changes, and key and motion input to it. The player is built in onCreate, and every forwarding
 * method uses it without a null check, so nothing here may run before onCreate. Besides the
 * lifecycle, the activity receives Unity's unload and quit callbacks through the player.
 */
package com.obvenor.gostory.ui.read;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

/**
 * Activity that owns a Unity player (the Unity-as-a-library host). The player is created in
 * onCreate; subclasses place it in their own layout. Lifecycle and input go to the player.
 */
public abstract class OverrideUnityActivity extends Activity implements IUnityPlayerLifecycleEvents {

    /**
     * Null until onCreate assigns it, and each override below uses it without checking.
     */
    public UnityPlayer unityPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed twice: once as the context and once as the lifecycle-events
        // receiver, which is how onUnityPlayerUnloaded and onUnityPlayerQuitted get called.
        unityPlayer = new UnityPlayer(this, this);
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // When Unity unloads, the whole task moves to the background; the activity itself is not
        // finished.
        moveTaskToBack(true);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onDestroy() {
        // The player is destroyed first, while the activity is still alive.
        unityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        unityPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        unityPlayer.resume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        unityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running level reaches Unity; lower trim levels go to the framework
        // alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) unityPlayer.lowMemory();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        unityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        unityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events go to Unity here. Single down and up events take the normal
        // path into onKeyDown and onKeyUp below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) return unityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Unity's answer alone decides whether the key is consumed. super is never called, so the
        // Activity's own key handling does not run.
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return unityPlayer.injectEvent(event);
    }
}
