package com.obvenor.gostory.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.UserInfo;

import java.util.HashMap;

import app.api.BaseObserver;
import app.api.BookRepository;
import app.core.UserSession;
import rx.RxHelper;

/**
 * Signs the user in on the server (ur001/login) with the profile a social sign-in returned.
 */
public class LoginVM extends BaseViewModel {

    /**
     * true once the server accepted the sign-in and the session is stored; false when it failed.
     */
    public MutableLiveData<Boolean> loginResult = new MutableLiveData<>();

    public LoginVM(@NonNull Application application) {
        super(application);
    }

    /**
     * loginType is the launchType of the sign-in that produced the profile: 1 Facebook, 2 Google.
     */
    public void login(int loginType, String uid, String name, String picUrl, String email) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("loginType", loginType);
        params.put("thirdId", uid);
        params.put("nickname", name);
        params.put("avatar", picUrl);
        params.put("email", email);
        RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.login(params))
                .bindLifecycle(this)
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void handleData(UserInfo userInfo) {
                        if (userInfo == null) {
                            loginResult.setValue(false);
                            return;
                        }
                        UserSession.login(userInfo);
                        loginResult.setValue(true);
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        loginResult.setValue(false);
                    }
                });
    }
}
