/*
 * Handles the backend's answer to a verification request that verifyOrderOnServer started. A
 * confirmed order, or error 5033, finishes the purchase on Google Play by acknowledging or
 * consuming it; any other error, or an empty reply, reports result 13 with the purchase. On
 * success it also records the Google order id in a comma-separated preference list and reports
 * result 0 with the filled NotifyInfo.
 */
package app.billing;

import android.text.TextUtils;

import app.log.debug.DebugLog;
import app.network.api.BaseObserver;
import app.prefs.AppPrefs;

import com.android.billingclient.api.Purchase;
import com.lib.recharge.R;
import com.lib.recharge.bean.NotifyInfo;
import com.lib.recharge.bean.ResultInfo;

public class OrderVerifyCallback extends BaseObserver {
    public final GooglePayHelper helper;
    public final Purchase purchase;

    public OrderVerifyCallback(GooglePayHelper helper, Purchase p) {
        this.helper = helper;
        this.purchase = p;
    }

    @Override
    public void handleError(int i, String msg) {
        DebugLog.logRechargeWay("服务端校验订单接口 onNetError");
        GooglePayHelper h = helper;
        // Error 5033 still finishes the purchase, with type 2: payType 4 or 5 acknowledges it, and
        // every other pay type consumes it.
        if (i == 5033) {
            if (h.payType == 4 || h.payType == 5) {
                GooglePayHelper.consumeOrder(h, purchase, null, 2);
            } else {
                GooglePayHelper.consumeAndNotify(h, purchase, null, 2);
            }
        } else {
            DebugLog.logRechargeWay("Purchase signature verification FAILED for sku " + purchase.getProducts());
            h.callback.onRequestProgress(6);
            h.callback.onResultReceived(new ResultInfo().error(13, 0
                    , "Server verification failed-2", h.orderId, purchase));
        }
    }

    @Override
    public void handleData(Object data) {
        NotifyInfo result = (NotifyInfo) data;
        if (result != null) {//订单状态成功
            DebugLog.logRechargeWay("服务端校验订单成功 sku= " + purchase.getProducts());
            GooglePayHelper h = helper;
            // On this path only payType 4 acknowledges and payType 5 is consumed, unlike the 5033
            // branch. Type 3 marks this path.
            if (h.payType == 4) {
                GooglePayHelper.consumeOrder(h, purchase, null, 3);
            } else {
                GooglePayHelper.consumeAndNotify(h, purchase, null, 3);
            }

            result.result = "1";
            result.orderId = h.orderId;
            result.gpaJson = purchase.getOriginalJson();
            h.callback.onRequestProgress(5);

            String orderId = purchase.getOrderId();
            String ids = AppPrefs.getString2("gp.order.id");
            if (TextUtils.isEmpty(ids)) {
                AppPrefs.setString("gp.order.id", orderId);
            } else if (!ids.contains(orderId)) {
                StringBuilder sb = new StringBuilder();
                sb.append(ids).append(",").append(orderId);
                AppPrefs.setString("gp.order.id", sb.toString());
            }
            helper.callback.onResultReceived(new ResultInfo().error(0
                    , h.activity.getString(R.string.str_success)
                    , result));
        } else {
            DebugLog.logRechargeWay("服务端校验订单 下行null");
            helper.callback.onResultReceived(new ResultInfo().error(13, 0
                    , "Server verification failed-1", helper.orderId, purchase));
        }
    }
}
