/*
 * Handles the reply to an award submission for the mine view model. On success it records the
 * diamond income and posts the award amount to unreadCountLiveData, then reloads user info. On
 * failure it shows a warning toast.
 */
package mine;

import app.api.BaseObserver;
import app.download.AppUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.SubAward;
import com.obvenor.gostory.ui.mine.MineVM;

public class AwardSubmitCallback extends BaseObserver {
    public final MineVM viewModel;

    public AwardSubmitCallback(MineVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(Object data) {
        SubAward subAward = (SubAward) data;
        AppUtils.trackDiamondIncome("hymrzs", 0, subAward.award);
        viewModel.unreadCountLiveData.postValue(subAward.award);
        viewModel.loadUserInfo();
    }

    @Override
    public void handleFailure(int code, String e) {
        AppUtils.showWarningToast(R.string.versionSubmitting);
    }
}
