/*
 * Handles a tap on a RechargeLinearTopSmallItemView: provided a listener is set, it reports a
 * recharge-activity click built from the view's item, then hands the item to the listener.
 */
package app.recharge.click;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.view.recharge.RechargeLinearTopSmallItemView;

import app.download.AppUtils;
import app.text.AppStringUtils;

public class RechargeLinearTopSmallItemClickListener implements View.OnClickListener {
    public final RechargeLinearTopSmallItemView view;

    public RechargeLinearTopSmallItemClickListener(RechargeLinearTopSmallItemView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (null != view.listener) {
            // Pay type id, diamond and coins each become a string via a fresh AppStringUtils
            // builder; other fields are sent unchanged, before the listener is called.
            AppUtils.trackRechargeActivityClick(view.item.getActSourceId(), view.item.getActivityId(), view.item.getActivityTitle(),
                    view.item.getProductId(), view.item.getLayerId(), view.item.getDiscountPrice(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getPayTypeId()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getDiamond()).toString(),
                    AppStringUtils.newBuilderFromString("").append(view.item.getCoins()).toString());
            view.listener.onItemClick(view.item);
        }
        // Not guarded by the listener check, so each tap is reported to the analytics SDK
        // regardless.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
