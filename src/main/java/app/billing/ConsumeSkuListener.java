/*
 * Reports the outcome of consuming one purchase to the helper's result callback and starts no
 * follow-up purchase. Both outcomes use result code 50. They differ in the second argument, which
 * is 0 on success or the billing response code on failure, and in the message, which is the sku
 * followed by a success or failure text.
 */
package app.billing;

import androidx.annotation.NonNull;

import app.log.debug.DebugLog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.lib.recharge.bean.ResultInfo;

// 消耗订单结果
public class ConsumeSkuListener implements ConsumeResponseListener {
    public final Purchase purchase;
    public final GooglePayHelper payManager;
    public final String sku;

    public ConsumeSkuListener(GooglePayHelper payManager, String sku, Purchase purchase) {
        this.payManager = payManager;
        this.sku = sku;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(@NonNull  BillingResult billingResult, @NonNull  String outToken) {
        // Response code 0 is the billing library's OK; every other code ends in the else branch.
        if (billingResult.getResponseCode() == 0) {
            DebugLog.logRechargeWay("GooglePayHelper::  消耗成功： " + outToken);
            payManager.callback.onResultReceived(new ResultInfo()
                    .error(50, 0, sku + "消耗成功", payManager.orderId, purchase));
        } else {
            DebugLog.logRechargeWay("消耗失败： " + billingResult.getResponseCode());
            payManager.callback.onResultReceived(new ResultInfo()
                    .error(50, billingResult.getResponseCode(), sku + "消耗失败", payManager.orderId, purchase));
        }
    }
}
