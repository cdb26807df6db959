package app.main.callbacks;

import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.ui.main.MainVM;

import app.api.BaseObserver;

/**
 * Posts refreshed user info to Main, which stores it and tells the pages (code 1012).
 */
public class UserInfoLiveDataCallback extends BaseObserver<UserInfo> {
    public final MainVM viewModel;

    public UserInfoLiveDataCallback(MainVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(UserInfo userInfo) {
        viewModel.userInfoLiveData.setValue(userInfo);
    }

    @Override
    public void handleFailure(int code, String msg) {
    }
}
