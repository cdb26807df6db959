/*
 * Handles the reply to a login-style request, arriving through handleData or handleFailure. A user
 * info with a non-empty token has its fields stored in AppPrefs, and the stored token and user id
 * are copied into the shared HttpClient common headers. Analytics and crash reporting are then
 * tagged with the uid, and the view model's logoutResult receives true. A failure, a null user
 * info or an empty token posts false instead.
 */
package app.login;

import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.ui.setting.SettingVM;
import com.obvenor.http.model.HttpHeaders;

import analytics.SensorsTracker;

import app.AppGlobals;
import app.api.BaseObserver;
import app.prefs.AppPrefs;

import http.HttpClient;

public class LoginObserver extends BaseObserver {
    public final SettingVM viewModel;

    public LoginObserver(SettingVM viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String msg) {
        viewModel.logoutResult.setValue(false);
    }

    @Override
    public void handleData(Object t) {
        UserInfo userInfo = (UserInfo) t;
        // A null reply or an empty token is treated the same as a failed request.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getToken())) {
            AppPrefs.setString("user.id", userInfo.getUid());
            AppPrefs.setToken(userInfo.getToken());
            AppPrefs.setString("user.nick.name", userInfo.getNickname());
            AppPrefs.setBoolean("login.status", false);
            AppPrefs.setString("user.profile.picture", "");
            AppPrefs.setString("user.money.coins", userInfo.getCoins());
            AppPrefs.setString("user.money.diamonds", userInfo.getDiamond());

            HttpClient tokenClient = HttpClient.getInstance();
            // The header value is read back from AppPrefs rather than from userInfo, so it is
            // whatever getToken returns after setToken.
            String token = AppPrefs.getToken();
            HttpHeaders tokenHeaders = tokenClient.commonHeaders;
            // When the client has no common headers, the header is skipped without error.
            if (tokenHeaders != null) {
                tokenHeaders.put("tn", token);
            }
            HttpClient userIdClient = HttpClient.getInstance();
            String userId = AppPrefs.getUserId();
            HttpHeaders userIdHeaders = userIdClient.commonHeaders;
            if (userIdHeaders != null) {
                userIdHeaders.put("userId", userId);
            }
            SensorsTracker.getInstance().login2(userInfo.getUid());
            FirebaseAnalytics.getInstance(AppGlobals.application).setUserId(userInfo.getUid());
            FirebaseCrashlytics.getInstance().setUserId(userInfo.getUid());
            // This is posted only after prefs, headers and tracking are updated, so observers see
            // a fully signed-in state.
            viewModel.logoutResult.setValue(true);
        } else {
            viewModel.logoutResult.setValue(false);
        }
    }
}
