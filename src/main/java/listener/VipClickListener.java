package listener;

import android.view.View;

import com.obvenor.gostory.view.store.StoreVIPComponent;

import app.core.PageNavigator;

/**
 * The VIP promotion banner in the store list: opens the VIP page.
 */
public class VipClickListener implements View.OnClickListener {

    public final StoreVIPComponent component;

    public VipClickListener(StoreVIPComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View v) {
        PageNavigator.handleStoreItemClick(component.getContext(), "VIP_RECHARGE_LIST", "", null, 0);
    }
}
