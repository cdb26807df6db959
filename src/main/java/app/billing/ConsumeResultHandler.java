/*
 * Handles the answer to consuming a purchase, branching on the mode given at construction. On
 * success, mode 1 restarts an in-app purchase of the same order, mode 2 reports the consumed
 * purchase to the helper's result callback, and any other mode only logs. On failure, every mode
 * reports code 34.
 */
package app.billing;

import androidx.annotation.NonNull;

import app.log.debug.DebugLog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.lib.recharge.R;
import com.lib.recharge.bean.OrderInfo;
import com.lib.recharge.bean.ResultInfo;

// 消耗订单结果
public class ConsumeResultHandler implements ConsumeResponseListener {
    public final Purchase purchase;
    public final GooglePayHelper payManager;
    public final int payWayType;
    public final OrderInfo orderInfo;

    public ConsumeResultHandler(GooglePayHelper payManager, int payWayType, OrderInfo orderInfo, Purchase purchase) {
        this.payManager = payManager;
        this.payWayType = payWayType;
        this.orderInfo = orderInfo;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String outToken) {
        // Response code 0 is the billing library's OK; any other code takes the failure branch
        // below.
        if (billingResult.getResponseCode() == 0) {
            //消耗成功，继续去购买
            if (payWayType == 1) {
                DebugLog.logRechargeWay("GooglePayHelper::  消耗成功： " + outToken + "   继续购买流程");
                // The product type "inapp" is passed as a literal, so this branch always restarts
                // a one-time product purchase.
                payManager.purchase(orderInfo, "inapp");
            } else {
                if (payWayType == 2) {
                    payManager.callback.onResultReceived(new ResultInfo()
                            .error(44, 0, payManager.activity.getString(R.string.str_fail_consum_done), payManager.orderId, purchase)
                    );
                } else {
                    DebugLog.logRechargeWay("GooglePayHelper::  消耗成功： " + outToken);
                }
            }
            DebugLog.logRechargeWay("onConsumeResponse type=" + payWayType);
        } else {
            DebugLog.logRechargeWay("消耗失败： " + billingResult.getResponseCode());
            // The raw billing response code is passed as the second argument, together with the
            // helper's orderId and the purchase that failed to consume.
            payManager.callback.onResultReceived(new ResultInfo().error(34, billingResult.getResponseCode(), "消耗失败", payManager.orderId, purchase));
        }
    }
}
