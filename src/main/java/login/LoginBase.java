/*
 * Shared base for login providers: keeps the listener and routes error messages to it.
 */
package login;

import android.util.Log;

public abstract class LoginBase {
    public LoginListener listener;

    public void reportError(String error) {
        // With no listener set, the error is dropped without being logged.
        if (listener == null) {
            return;
        }
        Log.e("LoginBase", error);
        listener.onError(error);
    }
}
