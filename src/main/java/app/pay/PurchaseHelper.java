package app.pay;

import com.obvenor.gostory.base.BaseActivity;

import app.vip.VipPurchaseAction;

/**
 * Starts a VIP purchase chosen in the pay dialog.
 */
public class PurchaseHelper {

    /**
     * The action runs on the activity's UI thread, where the purchase observer lives.
     */
    public static void startPurchase(BaseActivity activity, VipPurchaseAction action, int plan) {
        activity.runOnUiThread(action);
    }
}
