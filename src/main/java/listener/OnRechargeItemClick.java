package listener;

import com.obvenor.gostory.bean.RechargeItem;

/**
 * Receives the recharge item the user tapped.
 */
public interface OnRechargeItemClick {
    void onItemClick(RechargeItem item);
}
