// Stand-in for Unity's com.unity3d.player.IUnityPlayerLifecycleEvents (Unity as a Library).
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
