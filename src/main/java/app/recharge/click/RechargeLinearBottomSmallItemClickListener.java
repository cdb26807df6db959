/*
 * Handles a tap on a RechargeLinearBottomSmallItemView: if a listener is attached, it tracks a
 * recharge-activity click using the view's item fields, then forwards that item to the listener.
 */
package app.recharge.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.recharge.RechargeLinearBottomSmallItemView;

import app.download.AppUtils;
import app.text.AppStringUtils;

public class RechargeLinearBottomSmallItemClickListener implements View.OnClickListener {
    public final RechargeLinearBottomSmallItemView view;

    public RechargeLinearBottomSmallItemClickListener(RechargeLinearBottomSmallItemView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != view.listener) {
            // Each of pay type id, diamond and coins is appended to its own fresh AppStringUtils
            // builder to get a string; the rest are sent as the item returns them.
            AppUtils.trackRechargeActivityClick(view.item.getActSourceId(), view.item.getActivityId(), view.item.getActivityTitle(),
                    view.item.getProductId(), view.item.getLayerId(), view.item.getDiscountPrice(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getPayTypeId()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getDiamond()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getCoins()).toString());
            view.listener.onItemClick(view.item);
        }
        // Outside the listener check, so every click reaches the analytics SDK, including clicks
        // with no listener set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
