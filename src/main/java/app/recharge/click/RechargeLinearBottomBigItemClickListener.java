/*
 * Handles a tap on a RechargeLinearBottomBigItemView: with a listener present, it sends a
 * recharge-activity click event made from the view's item, then gives the item to the listener.
 */
package app.recharge.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.recharge.RechargeLinearBottomBigItemView;

import app.download.AppUtils;
import app.text.AppStringUtils;

public class RechargeLinearBottomBigItemClickListener implements View.OnClickListener {
    public final RechargeLinearBottomBigItemView view;

    public RechargeLinearBottomBigItemClickListener(RechargeLinearBottomBigItemView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != view.listener) {
            // The tracking event goes out before the listener runs. Pay type id, diamond and coins
            // are converted to strings through a fresh AppStringUtils builder each.
            AppUtils.trackRechargeActivityClick(view.item.getActSourceId(), view.item.getActivityId(), view.item.getActivityTitle(),
                    view.item.getProductId(), view.item.getLayerId(), view.item.getDiscountPrice(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getPayTypeId()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getDiamond()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getCoins()).toString());
            view.listener.onItemClick(view.item);
        }
        // Unconditional, so the analytics SDK records the tap even when the view has no listener.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
