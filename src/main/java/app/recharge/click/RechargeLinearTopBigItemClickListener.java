/*
 * Handles a tap on a RechargeLinearTopBigItemView: when the view has a listener, it logs a
 * recharge-activity click from the view's item and then passes the item on to that listener.
 */
package app.recharge.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.recharge.RechargeLinearTopBigItemView;

import app.download.AppUtils;
import app.text.AppStringUtils;

public class RechargeLinearTopBigItemClickListener implements View.OnClickListener {
    public final RechargeLinearTopBigItemView view;

    public RechargeLinearTopBigItemClickListener(RechargeLinearTopBigItemView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != view.listener) {
            // Pay type id, diamond and coins are stringified by appending them to fresh
            // AppStringUtils builders; the remaining fields go as returned, and tracking precedes
            // the listener call.
            AppUtils.trackRechargeActivityClick(view.item.getActSourceId(), view.item.getActivityId(), view.item.getActivityTitle(),
                    view.item.getProductId(), view.item.getLayerId(), view.item.getDiscountPrice(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getPayTypeId()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getDiamond()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getCoins()).toString());
            view.listener.onItemClick(view.item);
        }
        // Always runs, listener or not, so the analytics SDK records every tap on this view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
