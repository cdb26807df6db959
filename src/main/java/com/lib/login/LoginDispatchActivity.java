/*
 * Hosts a third-party sign-in from an almost invisible activity. onCreate, and onNewIntent for a
 * reused instance, read the "launchType" extra and call startLogin, which starts either the
 * Facebook login manager or the Google sign-in intent. The result comes back through
 * onActivityResult. That method hands Facebook results to the callback manager held by
 * FacebookLogin, and turns Google results into a profile callback or an error on the GoogleLogin
 * singleton. launchType is the only state the methods share, and it must be set before startLogin
 * runs.
 */
package com.lib.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Arrays;

import login.FacebookLogin;
import login.GoogleLogin;
import login.LoginListener;

public class LoginDispatchActivity extends Activity {

    public static final int DEFAULT_LAUNCH_TYPE = 0;
    /**
     * Holds the login provider read from the intent; it is -1 when the extra is absent, and
     * startLogin rejects that by throwing.
     */
    public int launchType = -1;

    // 1 = Facebook, 2 = Google
    public final void startLogin() {
        // Facebook: the login manager opens its own screen against this activity, and its result
        // is expected back in onActivityResult.
        if (launchType == 1) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
        } else if (launchType == 2) {
            GoogleSignInClient client = GoogleSignIn.getClient(this,
                    GoogleLogin.getInstance(this).signInOptions);
            Intent intent = client.getSignInIntent();
            // 43981 is the request code that onActivityResult matches to recognise the Google
            // result, so the two values must stay equal.
            startActivityForResult(intent, 43981);
        } else {
            // Any other value, including the -1 default, throws here; neither onCreate nor
            // onNewIntent catches it.
            throw new RuntimeException("unSupport launchMode!! launchMode is " + launchType);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code matching neither branch does nothing, so the activity is left open.
        if (requestCode == 64206) {
            //转交任务执行者处理就行了
            CallbackManager callbackManager = FacebookLogin.getInstance().callbackManager;
            // If FacebookLogin has no callback manager the result is dropped, but the activity
            // still finishes below.
            if (null != callbackManager) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }

            if (!LoginDispatchActivity.this.isFinishing()) {
                finish();
            }
        } else if (requestCode == 43981) {
            GoogleLogin googleLogin = GoogleLogin.getInstance(this);
            try {
                // getResult throws ApiException when the sign-in task failed, and the catch below
                // turns that into an error report.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data)
                        .getResult(ApiException.class);
                String id = account.getId();
                if (!TextUtils.isEmpty(id)) {
                    Uri photoUrl = account.getPhotoUrl();
                    String email = account.getEmail();
                    String displayName = account.getDisplayName();
                    // A missing photo becomes an empty string, so the listener always gets
                    // non-null photo text; the other fields pass through as the account returns
                    // them.
                    String photo = photoUrl == null ? "" : photoUrl.toString();
                    LoginListener listener = googleLogin.listener;
                    // Without a listener, a successful sign-in is discarded without any report.
                    if (listener != null) {
                        listener.onProfile(id, displayName, photo, email);
                    }
                } else {
                    googleLogin.reportError("token is empty!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception reaches the error report as its string form.
                googleLogin.reportError(e.toString());
            }
            // The Google branch finishes after success, an empty id or an exception alike.
            LoginDispatchActivity.this. finish();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        launchType = getIntent().getIntExtra("launchType", -1);

        // The transparent background and the 1x1 window pinned to the top-left corner keep this
        // activity from showing while the provider's screen runs.
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        //获取当前Activity所在的窗体
        Window activityWindow = getWindow();
        //设置Activity的Gravity和原来的不一样为左上对齐
        activityWindow.setGravity(Gravity.LEFT | Gravity.TOP);
        //获得当前窗体的布局参数
        WindowManager.LayoutParams params = activityWindow.getAttributes();
        params.x = 0;       //设置窗体x坐标
        params.y = 0;       //设置窗体y坐标
        params.height = 1;      //窗体的高
        params.width = 1;       //窗体的宽
        activityWindow.setAttributes(params);
        // Status-bar styling is best effort: any Throwable is only logged, so startLogin below
        // still runs.
        try {


            Window window = getWindow();
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#00000000"));
            }
        } catch (Throwable e) {
            Log.e("LoginLog-", "set StatusBar error \n" + Log.getStackTraceString(e));

        }
        // Called last so the window is already set up; it throws for an unsupported launchType.
        startLogin();
    }


    @Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the next line reads its launchType
        // rather than the one from creation.
        setIntent(intent);
        launchType = getIntent().getIntExtra("launchType", -1);
        startLogin();
        Log.e("LoginLog-", "DzPushDispatchActivity onNewIntent");


    }


}
