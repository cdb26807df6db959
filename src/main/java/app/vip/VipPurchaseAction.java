package app.vip;

import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.ui.vip.VipVm;

/**
 * The plan chosen in the VIP pay dialog (1 month, 2 year). Running it posts status 1 to the VIP
 * view model, which makes VipActivity buy the selected gear.
 */
public class VipPurchaseAction implements Runnable {
    public final VipVm viewModel;
    public final BaseActivity activity;
    public final int plan;

    public VipPurchaseAction(VipVm viewModel, BaseActivity activity, int plan) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.plan = plan;
    }

    @Override
    public void run() {
        viewModel.statusLiveData.setValue(1);
    }
}
