package subscriber;

import com.obvenor.gostory.bean.VipInfo;
import com.obvenor.gostory.ui.vip.VipVm;

import app.api.BaseObserver;

/**
 * Posts the fetched VIP page data to the view model. A failed request posts nothing, so the page
 * keeps what it shows.
 */
public class ViewModelConsumer extends BaseObserver<VipInfo> {
    public final VipVm viewModel;

    public ViewModelConsumer(VipVm viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(VipInfo vipInfo) {
        viewModel.vipInfoLiveData.setValue(vipInfo);
    }

    @Override
    public void handleFailure(int errorCode, String msg) {
    }
}
