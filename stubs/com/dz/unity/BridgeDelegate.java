// Stand-in for the Unity scene's native bridge interface com.dz.unity.BridgeDelegate (shipped with the Unity library).
package com.dz.unity;

public interface BridgeDelegate {
    void unityCallNative(String json);

    void unityPrintLog(String json);
}
