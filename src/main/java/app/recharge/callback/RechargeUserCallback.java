/*
 * Request observer that stores the fetched user info into the recharge list view model's userInfo
 * live value, or null when the request fails.
 */
package app.recharge.callback;

import app.api.BaseObserver;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.ui.recharge.RechargeListVM;

public class RechargeUserCallback extends BaseObserver {
    public final RechargeListVM viewModel;

    public RechargeUserCallback(RechargeListVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String errorMsg) {
        this.viewModel.userInfo.setValue(null);
    }

    @Override
    public void handleData(Object data) {
        // The result is cast to UserInfo unchecked, so a different payload type throws
        // ClassCastException.
        UserInfo info = (UserInfo) data;
        this.viewModel.userInfo.setValue(info);
    }
}
