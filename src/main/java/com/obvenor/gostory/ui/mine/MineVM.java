/*
 * Holds the profile screen's observable state and loads user info for it. A successful load posts
 * the UserInfo, and a failure sets null, which MineFragment treats as a cue to fall back to cached
 * preferences.
 */
package com.obvenor.gostory.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.bean.UserInfo;

import app.api.BaseObserver;
import app.api.BookRepository;

public class MineVM extends BaseViewModel {

    public MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    /**
     * Observed by MineFragment to show the subscription reward on MainActivity when positive;
     * nothing in this class sets it.
     */
    public MutableLiveData<Integer> unreadCountLiveData = new MutableLiveData<>();
    public MutableLiveData<CustomBootInfo> bootInfoLiveData = new MutableLiveData<>();

    public MineVM(@NonNull Application application) {
        super(application);
    }


    public void loadUserInfo() {
        BookRepository.SingletonHolder.INSTANCE.loadUserInfo(this, new BaseObserver() {
            @Override
            public void handleData(Object data) {
                UserInfo info = (UserInfo) data;
                userInfoLiveData.postValue(info);
            }

            @Override
            public void handleFailure(int errorCode, String message) {
                // setValue must run on the main thread, so this failure callback is expected to
                // arrive there, whereas postValue above works from any thread.
                userInfoLiveData.setValue(null);
            }
        });
    }
}
