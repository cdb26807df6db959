/*
 * Finishes a purchase restore from the combined in-app and subscription list. It walks the list
 * for the first purchase that is in state 1 and not yet acknowledged, and handles only that one.
 * If AppPrefs already records that order as succeeded, the purchase is consumed straight away;
 * otherwise it goes to verifyOrderOnServer with its type. When no purchase qualifies, or the list
 * is empty, error 43 is reported, with a different message for each case.
 */
package app.billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.lib.recharge.R;
import com.lib.recharge.bean.PurchaseAndType;
import com.lib.recharge.bean.ResultInfo;

import java.util.List;

public class RestorePurchasesListener implements PurchasesResponseListener {
    public final GooglePayHelper helper;
    /**
     * An untyped list of PurchaseAndType shared with QueryPurchasesTask, which has already added
     * the type 0 entries.
     */
    public final List purchases;

    public RestorePurchasesListener(GooglePayHelper helper, List purchases) {
        this.helper = helper;
        this.purchases = purchases;
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        if (billingResult.getResponseCode() == 0 && list.size() > 0) {
            for (Purchase p : list) {
                purchases.add(new PurchaseAndType(p, 1));
            }
        }

        GooglePayHelper h = helper;
        if (purchases.size() >= 1) {
            for (Object obj : purchases) {
                PurchaseAndType pt = (PurchaseAndType) obj;
                Purchase p = pt.getPurchase();
                if (p.getPurchaseState() != 1) {
                    continue;
                }
                // Acknowledged purchases are skipped, as are purchases in any state other than 1.
                // Example: an acknowledged in-app item followed by an unacknowledged subscription
                // sends the subscription with type 1, so its orderType is SUBSCRIBE.
                if (!p.isAcknowledged()) {
                    //要通知付款成功
                    DebugLog.logRechargeWay("GooglePayHelper::  " + p.getOriginalJson() + "   Signature::" + p.getSignature());
                    String orderGPAJson = p.getOriginalJson();
                    String dataSignature = p.getSignature();
                    AccountIdentifiers accountIdentifiers = p.getAccountIdentifiers();
                    final String accountId = accountIdentifiers != null ? accountIdentifiers.getObfuscatedAccountId() : "";
                    if (!TextUtils.isEmpty(accountId)) {
                        h.orderId = accountId;
                    }
                    // An empty JSON ends the whole restore with error 33 instead of moving on to
                    // the next purchase.
                    if (TextUtils.isEmpty(orderGPAJson)) {
                        AppStringUtils.reportErrorResult(33, "\u8a02\u55ae\u8fd4\u56de\u5931\u6557\uff0c\u8acb\u91cd\u8a66", h.callback);
                        return;
                    }

                    boolean isContainOrderId = AppPrefs.isOrderSucceeded(p.getOrderId());
                    // For an order AppPrefs reports as succeeded, the server step is skipped and
                    // the purchase is consumed, whatever its type. ConsumeSkuListener receives the
                    // prefix text along with the helper and the purchase.
                    if (isContainOrderId) {
                        String temp = "服务端已确认过订单,";
                        if (h.billingClient == null) {
                            DebugLog.logRechargeWay("billingClient null");
                            h.callback.onResultReceived(new ResultInfo().error(41, temp + h.activity.getString(R.string.str_order_fail)));
                            return;
                        }
                        ConsumeSkuListener consumeSkuListener =
                                new ConsumeSkuListener(h, temp, p);
                        h.consumeAsync(p, consumeSkuListener);
                        return;
                    }

                    DebugLog.logRechargeWay("GooglePayHelper::   OriginalJson: " + p.getOriginalJson() + "   Signature: " + p.getSignature());
                    h.verifyOrderOnServer(orderGPAJson, dataSignature, p, pt.getType());
                    return;
                }
            }

            String msg = "没有需要恢复购买的订单1";
            AppStringUtils.reportErrorResult(43, msg, h.callback);
        } else {
            String msg = "没有需要恢复购买的订单2";
            AppStringUtils.reportErrorResult(43, msg, h.callback);
        }
    }
}
