/*
 * Handles a tap on a RechargeGrid3ItemView: when a listener is set, it records a recharge-activity
 * click from the view's item, then passes the item to that listener.
 */
package app.recharge.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.recharge.RechargeGrid3ItemView;

import app.download.AppUtils;
import app.text.AppStringUtils;

public class RechargeGrid3ItemClickListener implements View.OnClickListener {
    public final RechargeGrid3ItemView view;

    public RechargeGrid3ItemClickListener(RechargeGrid3ItemView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != view.listener) {
            // Pay type id, diamond and coins become strings by being appended to a fresh
            // AppStringUtils builder; the other item fields are passed unchanged.
            AppUtils.trackRechargeActivityClick(view.item.getActSourceId(), view.item.getActivityId(), view.item.getActivityTitle(),
                    view.item.getProductId(), view.item.getLayerId(), view.item.getDiscountPrice(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getPayTypeId()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getDiamond()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getCoins()).toString());
            view.listener.onItemClick(view.item);
        }
        // Reached on every click, whether or not a listener is set, so the tap is always reported
        // to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
