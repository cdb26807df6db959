// Stand-in for the Unity scene's native bridge com.dz.unity.UnityBridgeInterface (shipped with the Unity library): holds the delegate the app sets and hands it the scene's messages.
package com.dz.unity;

public class UnityBridgeInterface {

    private static final UnityBridgeInterface INSTANCE = new UnityBridgeInterface();

    private BridgeDelegate delegate;

    public static UnityBridgeInterface getInstance() {
        return INSTANCE;
    }

    public void setDelegate(BridgeDelegate delegate) {
        this.delegate = delegate;
    }

    public BridgeDelegate getDelegate() {
        return delegate;
    }

    /** A scene message (gs_unity_loaded, gs_get_chapter …); false when no delegate is set. */
    public boolean unityCallNative(String json) {
        BridgeDelegate d = delegate;
        if (d == null) return false;
        d.unityCallNative(json);
        return true;
    }

    /** A scene log entry ({"LogType", "Condition", "StackTrace"}); false when no delegate is set. */
    public boolean unityPrintLog(String json) {
        BridgeDelegate d = delegate;
        if (d == null) return false;
        d.unityPrintLog(json);
        return true;
    }
}
