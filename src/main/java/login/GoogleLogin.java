/*
 * Holds Google sign-in options that add an ID token and the user's email to the default sign-in.
 * They are built once in the constructor, behind a lazily created shared instance.
 */
package login;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleLogin extends LoginBase {
    public static volatile GoogleLogin instance;
    public GoogleSignInOptions signInOptions;

    public GoogleLogin() {
        signInOptions = new GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
    }

    public static GoogleLogin getInstance(Context context) {
        // Same double-checked locking as FacebookLogin, relying on the volatile instance field.
        if (instance == null) {
            synchronized (GoogleLogin.class) {
                if (instance == null) {
                    instance = new GoogleLogin();
                }
            }
        }
        return instance;
    }

}
