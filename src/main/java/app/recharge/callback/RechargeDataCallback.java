/*
 * Request observer that publishes the recharge data result into the chapter view model's
 * rechargeData live value.
 */
package app.recharge.callback;

import app.api.BaseObserver;
import com.obvenor.gostory.bean.ReadRechargeBean;
import com.obvenor.gostory.ui.recharge.ChapterRechargeVM;

public class RechargeDataCallback extends BaseObserver {
    public final ChapterRechargeVM viewModel;

    public RechargeDataCallback(ChapterRechargeVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleFailure(int code, String errorMsg) {
        // A failure posts null, so observers must treat null as the no-data case.
        this.viewModel.rechargeData.setValue(null);
    }

    @Override
    public void handleData(Object data) {
        // The cast assumes the request delivers a ReadRechargeBean; any other type throws
        // ClassCastException.
        ReadRechargeBean bean = (ReadRechargeBean) data;
        this.viewModel.rechargeData.setValue(bean);
    }
}
