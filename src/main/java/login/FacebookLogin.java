/*
 * Runs Facebook sign-in through the SDK's LoginManager and turns each outcome into a LoginListener
 * call. The constructor registers one callback on a fresh CallbackManager. On success, the profile
 * is fetched with a Graph "me" request whose reply goes to FacebookProfileCallback; cancel and
 * error go to the listener directly. Every outcome ends by logging the SDK out, and one shared
 * instance is built lazily by getInstance.
 */
package login;

import android.os.Bundle;
import android.text.TextUtils;

import app.text.AppStringUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class FacebookLogin extends LoginBase {
    public static volatile FacebookLogin instance;
    /**
     * Login results reach the registered callback only through this manager.
     */
    public CallbackManager callbackManager;

    public FacebookLogin() {
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                fetchProfile(loginResult.getAccessToken());
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onCancel() {
                // The listener may be unset; the cancellation is then dropped, but the logout
                // still runs.
                if (listener != null) {
                    listener.onCancel();
                }
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onError(FacebookException error) {
                // reportError passes the message on only when a listener is set.
                reportError(error.getMessage());
                LoginManager.getInstance().logOut();
            }
        });
    }

    private void fetchProfile(AccessToken accessToken) {
        // A missing token or empty user id ends the attempt as an error before any network request
        // is made.
        if (accessToken == null || TextUtils.isEmpty(accessToken.getUserId())) {
            reportError("accessToken is empty");
            return;
        }

        // FacebookProfileCallback reads name, picture.data.url and email from these requested
        // fields.
        Bundle parameters = AppStringUtils.newBundleWithString("fields", "id,name,gender,picture,email");
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, new FacebookProfileCallback(this, accessToken));
        graphRequest.setParameters(parameters);
        graphRequest.executeAsync();
    }

    public static FacebookLogin getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to other
        // threads, and the second check stops two threads from both constructing one.
        if (instance == null) {
            synchronized (FacebookLogin.class) {
                if (instance == null) {
                    instance = new FacebookLogin();
                }
            }
        }
        return instance;
    }

}
