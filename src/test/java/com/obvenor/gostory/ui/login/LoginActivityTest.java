/*
 * Tests the login screen's Google and Facebook sign-in against the test server, starting from a
 * guest user. Each test taps a button, checks that the trampoline LoginDispatchActivity is
 * started, and builds it. It then feeds the trampoline the result its provider screen would
 * return, so the app's own handling runs without the real provider UI. The Google path must sign
 * the same guest in, with the account's name. The Facebook path must fail with a toast and leave
 * the user signed out.
 */
package com.obvenor.gostory.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.lib.login.LoginDispatchActivity;
import com.obvenor.gostory.bean.UserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import app.prefs.AppPrefs;
import host.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        TestUser.forget();
    }

    /** Taps a sign-in button and opens the trampoline the app starts; answers the service's screen it asked for. */
    private static Intent startSignIn(LoginActivity login, boolean google, LoginDispatchActivity[] dispatch) {
        (google ? login.binding.loginLayout : login.binding.registerLayout).performClick();
        // The tap must start the trampoline first; it is built here because Robolectric does not
        // launch started activities on its own.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginDispatchActivity.class.getName(), next.getComponent().getClassName());
        dispatch[0] = Robolectric.buildActivity(LoginDispatchActivity.class, next).setup().get();
        // Returns the request the trampoline made, so the test can answer it with receiveResult.
        return shadowOf(dispatch[0]).getNextStartedActivityForResult().intent;
    }

    @Test
    public void googleSignInSignsTheGuestInOnTheServer() throws Exception {
        TestServer.use();
        UserInfo guest = TestUser.newGuest();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginDispatchActivity[] dispatch = new LoginDispatchActivity[1];
        Intent signIn = startSignIn(login, true, dispatch);

        // The account id is "g" plus the guest's uid, and the expiry is one hour past the current
        // time in seconds.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g" + guest.getUid(), null, "ann@example.com", "Ann Lee",
                null, null, null, System.currentTimeMillis() / 1000 + 3600, "g" + guest.getUid(), new HashSet<>());
        shadowOf(dispatch[0]).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        assertTrue(dispatch[0].isFinishing());
        // The sign-in finishes in a server round trip, so the test waits up to 10 s for the login
        // page to close.
        assertTrue(TestServer.runUntil(login::isFinishing, 10000));
        assertTrue(AppPrefs.isLoggedIn());
        // The signed-in user keeps the guest's uid, so the guest was upgraded and not replaced.
        assertEquals(guest.getUid(), AppPrefs.getUserId());
        assertEquals("Ann Lee", AppPrefs.getNickName());
        // The name also reaches the server's copy of the user, not only the local prefs.
        assertEquals("Ann Lee", TestUser.info().get("nickname").getAsString());
    }

    @Test
    public void facebookSignInEndsInTheFailureToastWhenTheProfileCannotBeFetched() throws Exception {
        TestServer.use();
        TestUser.newGuest();
        // Registers the Facebook SDK's init provider, which the SDK needs before LoginClient and
        // AccessToken can be used.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.obvenor.gostory.FacebookInitProvider");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginDispatchActivity[] dispatch = new LoginDispatchActivity[1];
        Intent signIn = startSignIn(login, false, dispatch);

        // The token is built from the request's own application id and permissions, so the result
        // matches what the trampoline asked for.
        LoginClient.Request request = signIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("token", request.getApplicationId(), "fb1", request.getPermissions(),
                null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        shadowOf(dispatch[0]).receiveResult(signIn, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));
        // Waits up to 20 s for the failure toast; the login page stays open and the user stays
        // signed out.
        assertTrue(TestServer.runUntil(() -> ShadowToast.showedToast("Sign-in failed. Please try again."), 20000));
        assertFalse(AppPrefs.isLoggedIn());
        assertFalse(login.isFinishing());
    }
}
