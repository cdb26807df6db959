package listener;

import android.view.View;

import com.obvenor.gostory.view.store.StoreColumnVip;

import app.core.PageNavigator;

/**
 * The VIP column banner (PROMOTION_POS) in the store list: opens the VIP page.
 */
public class VipBannerClickListener implements View.OnClickListener {

    public final StoreColumnVip component;

    public VipBannerClickListener(StoreColumnVip component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.handleStoreItemClick(component.getContext(), "VIP_RECHARGE_LIST", "", null, 0);
    }
}
