/*
 * Request observer that writes the fetched user info into the chapter view model's userInfoData
 * live value, or null on failure.
 */
package app.recharge.callback;

import app.api.BaseObserver;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.ui.recharge.ChapterRechargeVM;

public class UserInfoCallback extends BaseObserver {
    public final ChapterRechargeVM viewModel;

    public UserInfoCallback(ChapterRechargeVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String errorMsg) {
        this.viewModel.userInfoData.setValue(null);
    }

    @Override
    public void handleData(Object data) {
        // The unchecked cast expects the request to deliver a UserInfo object.
        UserInfo info = (UserInfo) data;
        this.viewModel.userInfoData.setValue(info);
    }
}
