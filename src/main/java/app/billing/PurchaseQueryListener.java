/*
 * Checks the user's existing purchases before buying, and starts a new purchase of sku only when
 * nothing for the order's product is left pending. An acknowledged, purchased entry for
 * orderInfo's sku is handed to one of the helper's consume routines, and the scan stops. An
 * unacknowledged one stops the scan with an error, unless local preferences record its order id as
 * succeeded. If the query fails, code 33 is reported and nothing is bought.
 */
package app.billing;

import androidx.annotation.NonNull;

import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.lib.recharge.R;
import com.lib.recharge.bean.OrderInfo;
import com.lib.recharge.bean.ResultInfo;

import java.util.List;

// 补单--查询当前商品当前用户是否已消耗
public class PurchaseQueryListener implements PurchasesResponseListener {

    public final OrderInfo orderInfo;
    public final GooglePayHelper payManager;
    public final String sku;

    public PurchaseQueryListener(GooglePayHelper payManager, OrderInfo orderInfo, String sku) {
        this.payManager = payManager;
        this.orderInfo = orderInfo;
        this.sku = sku;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull  BillingResult billingResult, @NonNull  List<Purchase> list) {

        if (billingResult.getResponseCode() == 0) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    DebugLog.logRechargeWay("GooglePayHelper::   queryPurchases:" + purchase.getOriginalJson() + "   Signature::" + purchase.getSignature());
                    //查询当前商品是否存在以及是否存未消耗。
                    if (purchase.getProducts().contains(orderInfo.getSku()) && purchase.getPurchaseState() == 1) {
                        if (purchase.isAcknowledged()) {
                            //商品已经消耗
                            if (payManager.payType == 4) {
                                GooglePayHelper.consumeOrder(payManager,purchase, orderInfo,1);
                            } else {
                                GooglePayHelper.consumeAndNotify(payManager,purchase, orderInfo,1);
                            }
                            DebugLog.logRechargeWay("GooglePayHelper::  当前商品服务端已消耗 payWayType=" + payManager.payType);
                            return;
                        } else {
                            DebugLog.logRechargeWay("GooglePayHelper::  queryPurchases 当前商品服务端未消耗 payWayType=" + payManager.payType);
                            // An unacknowledged purchase whose order id local preferences mark as
                            // succeeded is passed over, so the loop goes on to check the next
                            // entry.
                            if (AppPrefs.isOrderSucceeded(purchase.getOrderId())) {
                                //当前商品本地已消耗，继续检查下一项
                            } else {
                                if (payManager.payType == 4) {
                                    AppStringUtils.reportErrorResult(52, "有未消耗的订阅订单", payManager.callback);
                                } else {
                                    payManager.callback.onResultReceived(new ResultInfo().error(42, payManager.activity.getString(R.string.str_order_fail)));
                                }
                                return;
                            }
                        }
                    }
                }
                //没有存在服务端未消耗的订单，去购买商品
                payManager.purchase(orderInfo, sku);
                DebugLog.logRechargeWay("GooglePayHelper::   queryPurchases: recharge");
            } else {
                //去购买商品,查询的订单不存在未消耗的订单
                payManager.purchase(orderInfo, sku);
                DebugLog.logRechargeWay("GooglePayHelper::  没有未消耗商品 payWayType=" + payManager.payType);
            }
        } else {
            payManager.callback.onResultReceived(new ResultInfo().error(33, payManager.activity.getString(R.string.str_order_fail)));
        }
    }
}
