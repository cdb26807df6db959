/*
 * Handles a tap on a RechargeGrid2ItemView: if the view has a listener, it records a
 * recharge-activity click built from the view's item, then hands that item to the listener.
 */
package app.recharge.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.recharge.RechargeGrid2ItemView;

import app.download.AppUtils;
import app.text.AppStringUtils;

public class RechargeGrid2ItemClickListener implements View.OnClickListener {
    public final RechargeGrid2ItemView view;

    public RechargeGrid2ItemClickListener(RechargeGrid2ItemView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != view.listener) {
            // Pay type id, diamond and coins are turned into strings by appending each to a fresh
            // AppStringUtils builder; the other fields pass through as returned.
            AppUtils.trackRechargeActivityClick(view.item.getActSourceId(), view.item.getActivityId(), view.item.getActivityTitle(),
                    view.item.getProductId(), view.item.getLayerId(), view.item.getDiscountPrice(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getPayTypeId()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getDiamond()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getCoins()).toString());
            view.listener.onItemClick(view.item);
        }
        // Runs on every click, listener or not, so the analytics SDK always sees the tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
