/*
 * Handles the answer to acknowledging a subscription purchase, branching on the mode given at
 * construction. In mode 1, a subscription purchase of the order is started whether the
 * acknowledgement succeeded or not.
 */
package app.billing;

import androidx.annotation.NonNull;

import app.log.debug.DebugLog;
import app.text.AppStringUtils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.lib.recharge.bean.OrderInfo;

// Vip订阅消耗结果处理
public class SubscriptionAckListener implements AcknowledgePurchaseResponseListener {

    public final GooglePayHelper payManager;
    public final OrderInfo orderInfo;
    public final int payWayType;

    public SubscriptionAckListener(GooglePayHelper payManager, int payWayType, OrderInfo orderInfo) {
        this.payManager = payManager;
        this.payWayType = payWayType;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        // Response code 0 is the billing library's OK.
        if (billingResult.getResponseCode() == 0) {
            //消耗成功，继续去购买
            DebugLog.logRechargeWay("GooglePayHelper::  VIP订阅消耗成功！！");
            if (payWayType == 1) {
                payManager.purchase(orderInfo, "subs");
            } else {
                // After a successful acknowledgement, only mode 2 reports, with code 44; modes
                // other than 1 and 2 only log.
                if (payWayType == 2) {
                    AppStringUtils.reportErrorResult(44, "订阅订单恢复成功", payManager.callback);
                }
            }

        } else {
            if (payWayType == 1) {
                payManager.purchase(orderInfo, "subs");
            } else {
                // On failure, every mode other than 1 reports code 52.
                AppStringUtils.reportErrorResult(52, "订阅消耗失败", payManager.callback);
            }
        }
    }

}
