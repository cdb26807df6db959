/*
 * Runs a Google Play purchase from the server order through to verification. createOrder asks the
 * backend for an order, and PurchaseQueryListener then handles the existing-purchase query;
 * purchase looks up product details and launches the billing flow. Results arrive in
 * purchaseListener, which sends each new purchased item to verifyOrderOnServer. Verifying,
 * consuming and acknowledging finish in separate callback classes that read and write this
 * helper's public fields, so orderId, lastOrderId and billingClient are shared mutable state.
 * consumeAsync and purchase reach the client through runWhenConnected, which reconnects when the
 * static billingReady flag is false.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.recharge.callback2.RechargeCallback;
import app.log.debug.DebugLog;
import app.network.api.BaseObserver;
import app.network.api.PaymentService;
import rx.RxHelper;
import app.text.AppStringUtils;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lib.recharge.R;
import com.lib.recharge.bean.OrderInfo;
import com.lib.recharge.bean.ResultInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GooglePayHelper extends BasePayHelper {

    /**
     * Holds the Google order id of the purchase most recently sent toward verification. Only this
     * one id is kept, so purchaseListener skips a repeat only when it directly follows the same
     * order.
     */
    public String lastOrderId;
    public BillingClient billingClient;
    /**
     * Static, so every helper instance shares it. A successful setup in one instance makes
     * runWhenConnected run tasks at once in another, and a disconnect reported to any instance
     * clears it for all of them.
     */
    public static boolean billingReady;

    public GooglePayHelper(Activity activity, String name, int mPayType, RechargeCallback callback2) {
        super(activity, name, mPayType, callback2);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The purchase listener is fixed at build time, so the result of every billing flow
        // launched on this client arrives in purchaseListener.
        billingClient = BillingClient.newBuilder(activity).setListener(purchaseListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
        // No runnable is passed here, so a successful connection reports onRequestStarted() instead
        // of running a task.
        connectBillingClient(null);
    }

    /**
     * Runs the task on the calling thread when billingReady is set. Otherwise it starts a
     * connection and runs the task later from onBillingSetupFinished; if setup fails, the task is
     * dropped and error 35 is reported instead.
     */
    public final void runWhenConnected(Runnable executeOnSuccess) {
        if (billingReady) {
            executeOnSuccess.run();
        } else {
            connectBillingClient(executeOnSuccess);
        }
    }

    public final void connectBillingClient(Runnable executeOnSuccess) {
        // The field is copied into a local so that the null check and startConnection use the same
        // reference.
        BillingClient client = billingClient;
        if (client == null) {
            DebugLog.logRechargeWay("billingClient null ");
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }

        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Code 0 is BillingResponseCode.OK. Any other setup result counts as a failure,
                // and its code is passed along in the error.
                if (responseCode == 0) {
                    billingReady = true;
                    // When a task is given, success is not reported to the callback; only a null
                    // task, as the constructor passes, reports onRequestStarted.
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    } else {
                        DebugLog.logRechargeWay("google 服务初始化完成");
                        callback.onRequestStarted();
                    }

                } else {
                    billingReady = false;
                    DebugLog.logRechargeWay("google 初始化失败");
                    callback.onResultReceived(new ResultInfo().error(35, responseCode, activity.getString(R.string.str_fail_google_init)));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection makes the next runWhenConnected connect again.
                billingReady = false;
            }
        };

        // A ready client, a client already connecting and a closed client each answer the listener
        // at once; otherwise the client binds to the Play Store billing service, and a failed bind
        // answers with a non-zero code, which is treated as a failed connection.
        client.startConnection(stateListener);
    }

    public final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> list) {
            int responseCode = billingResult.getResponseCode();
            // Failures and empty results end here. Code 1 (USER_CANCELED) reports error 36; any
            // other code, or an OK result with no purchases, reports error 38. Both carry the
            // current orderId.
            if (responseCode != 0 || list == null || list.size() <= 0) {
                if (responseCode == 1) {
                    DebugLog.logRechargeWay("用户手动取消");
                    callback.onResultReceived(new ResultInfo().error(36,
                            activity.getString(R.string.str_fail_google_cannel)
                            , orderId));
                } else {
                    DebugLog.logRechargeWay("购买失败异常错误 code=" + responseCode + "   DebugMessage: " + billingResult.getDebugMessage());
                    callback.onResultReceived(new ResultInfo().error(38, responseCode
                            , activity.getString(R.string.str_order_fail)
                            , orderId));
                }
                return;
            }
            //处理订单
            for (Purchase purchase : list) {
                int purchaseState = purchase.getPurchaseState();
                // 1: purchased
                if (purchaseState == 1) {
                    DebugLog.logRechargeWay("购买后回调");
                    // lastOrderId is set before verification starts, so a repeat is skipped even
                    // if that verification later fails. Example: callbacks for orders A, A, B, A
                    // verify A, then B, then A again.
                    if (TextUtils.equals(purchase.getOrderId(), lastOrderId)) {
                        DebugLog.logRechargeWay("相同订单回调 return");
                        continue;
                    }
                    lastOrderId = purchase.getOrderId();
                    DebugLog.logRechargeWay("google订单id=" + purchase.getOrderId());
                    String orderGPAJson = purchase.getOriginalJson();
                    String dataSignature = purchase.getSignature();

                    AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
                    final String accountId = accountIdentifiers != null ? accountIdentifiers.getObfuscatedAccountId() : "";
                    if (!TextUtils.isEmpty(accountId)) {
                        orderId = accountId;
                    }
                    // A purchase without its JSON cannot be verified, so it is reported as error
                    // 33 and the loop moves on to the next purchase.
                    if (TextUtils.isEmpty(orderGPAJson)) {
                        DebugLog.logRechargeWay("订单getOriginalJson null");
                        AppStringUtils.reportErrorResult(33, "\u8a02\u55ae\u8fd4\u56de\u5931\u6557\uff0c\u8acb\u91cd\u8a66", callback);
                        continue;
                    }
                    DebugLog.logRechargeWay(" OriginalJson: " + purchase.getOriginalJson() + "   Signature: " + purchase.getSignature());
                    //通知服务器 验证订单
                    verifyOrderOnServer(orderGPAJson, dataSignature, purchase, -1);
                } else {
                    // Any other state, such as PENDING (2), is reported as error 47 with the
                    // purchase attached and is not verified here.
                    DebugLog.logRechargeWay("用户手动取消");
                    callback.onResultReceived(new ResultInfo().error(47
                            , billingResult.getResponseCode()
                            , "pending"
                            , orderId, purchase));
                }
            }
        }
    };

    @Override
    public void createOrder(final String moneyId, HashMap<String, String> thirdParams) {
        DebugLog.logRechargeWay("OrderEntry");
        callback.onRequestProgress(1);

        // 4: subscription
        if (payType == 4) {
            // An unsupported subscription stops here, after progress 1 and before the server order
            // is created; nothing further is sent to the callback.
            if (!isSubscriptionSupported()) {
                return;
            }
        }

        // thirdParams must not be null. A missing key reads as null, and that null is still put
        // into orderParams below.
        String source = thirdParams.get("recharge_source");
        String activityId = thirdParams.get("recharge_activity_id");
        String consumeRefId = thirdParams.get("recharge_consume_id;");
        String h5uid = thirdParams.get("h5uid");
        String campaignId = thirdParams.get("campaignId");
        String rechargeSource = thirdParams.get("rechargeSource");
        String tf_group_id = thirdParams.get("tf_groupId");
        String tf_ad_id = thirdParams.get("tf_adId");

        final boolean isSubscribe = payType == 4;

        final BaseObserver orderInfoObserver = new BaseObserver() {
            @Override
            public void handleError(int i, String msg) {
                DebugLog.logRechargeWay("发起订单接口请求失败");
                // Server code 3314 gets its own result, 24; every other server or network error
                // becomes result 20. Progress 2 follows the result in both cases.
                if (i == 3314) {
                    AppStringUtils.reportErrorResult(24, "下订单失败 重复订阅", callback);
                } else {
                    AppStringUtils.reportErrorResult(20, "下订单失败", callback);
                }
                callback.onRequestProgress(2);
            }

            @Override
            public void handleData(Object o) {
                OrderInfo data = (OrderInfo) o;
                DebugLog.logRechargeWay("发起订单接口请求成功");
                if (data == null) {
                    DebugLog.logRechargeWay("发起订单接口，返回信息位空");
                    callback.onRequestProgress(2);
                    AppStringUtils.reportErrorResult(20, "下订单失败", callback);
                    return;
                }
                // The order number is written back into the caller's thirdParams map only when it
                // is non-empty, while orderId takes it even when it is empty or null.
                if (!TextUtils.isEmpty(data.getOrderNum())) {
                    thirdParams.put("recharge_order_num", data.getOrderNum());
                }
                orderId = data.getOrderNum();
                String productType = "inapp";
                if (payType == 4) {
                    // Support is checked again because the client can disconnect after createOrder
                    // started. A failed check now reports error 51, even though the server order
                    // already exists.
                    if (isSubscriptionSupported()) {
                        productType = "subs";
                    } else {
                        AppStringUtils.reportErrorResult(51, "不支持订阅", GooglePayHelper.this.callback);
                        return;
                    }
                }
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(productType).build();
                // The query uses the same product type as the order. PurchaseQueryListener
                // receives this helper, the order data and that type, and handles the query
                // result.
                billingClient.queryPurchasesAsync(params, new PurchaseQueryListener(GooglePayHelper.this, data, productType));
            }
        };

        // The step log starts here, so the first timeLog entry covers the time from construction
        // to order entry.
        recordStep("下订单开始");
        //点击订单接口，开始流程
        PaymentService service = PaymentService.PaymentServiceHolder.instance;
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("moneyId", moneyId);
        orderParams.put("source", source);
        orderParams.put("activityId", activityId);
        orderParams.put("consumeRefId", consumeRefId);
        if (isSubscribe) {
            orderParams.put("orderType", "SUBSCRIBE");
        }
        orderParams.put("h5uid", h5uid);
        orderParams.put("tf_group_id", tf_group_id);
        orderParams.put("tf_ad_id", tf_ad_id);
        orderParams.put("campaignId", campaignId);
        orderParams.put("rechargeSource", rechargeSource);
        RxHelper.Holder.INSTANCE.applySchedulers(service.paymentApi.createOrder(orderParams)).subscribe(orderInfoObserver);
    }

    public boolean isSubscriptionSupported() {
        // A disconnected client gives SERVICE_DISCONNECTED. A connected one gives OK or
        // FEATURE_NOT_SUPPORTED. Only code 0 counts as supported.
        int responseCode = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
        if (responseCode != 0) {
            Log.d("GooglePayHelper::  ", "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * type selects the orderType that is sent. With -1, as purchaseListener passes, payType
     * decides; 0 sends LIST and 1 sends SUBSCRIBE. These override the payType value because the
     * later put replaces it, so payType 4 with type 0 sends LIST.
     */
    public final void verifyOrderOnServer(String purchaseJson, String purchaseSignature, Purchase purchase, int type) {
        HashMap<String, Object> params = new HashMap<>();
        AppStringUtils.putStringAndInt(params, "orderId", orderId, 2, "payType");
        if (payType == 4) {
            params.put("orderType", "SUBSCRIBE");
        }

        if (type == 0) {
            params.put("orderType", "LIST");
        } else if (type == 1) {
            params.put("orderType", "SUBSCRIBE");
        }

        AppStringUtils.putIntAndString(payType, params, "paywayType", "resultInfo", purchaseJson);
        params.put("dataSignature", purchaseSignature);

        callback.onRequestProgress(4);
        DebugLog.logRechargeWay("通知服务端检验订单");

        // The observer keeps the purchase so that, once the server answers, it consumes or
        // acknowledges this exact purchase.
        OrderVerifyCallback observer = new OrderVerifyCallback(this, purchase);
        recordStep("订单通知开始");
        PaymentService service = PaymentService.PaymentServiceHolder.instance;
        RxHelper.Holder.INSTANCE.applySchedulers(service.paymentApi.setOrderState(params)).subscribe(observer);
    }

    /**
     * Consumes through runWhenConnected, so a disconnected client reconnects first. The listener
     * is called only when the connection succeeds and the purchase is in state 1; otherwise the
     * callback gets error 47, or error 35 from a failed setup.
     */
    public void consumeAsync(@NonNull final Purchase purchase, final ConsumeResponseListener listener) {
        if (billingClient == null) {
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (purchase.getPurchaseState() == 1) {
                    // Get the purchase token from the original purchase
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    // A disconnected client reports SERVICE_DISCONNECTED to the listener together
                    // with the token, rather than throwing.
                    billingClient.consumeAsync(consumeParams, listener);
                } else {
                    callback.onResultReceived(new ResultInfo().error(47, activity.getString(R.string.str_order_fail)));
                }
            }
        };
        runWhenConnected(r);
    }

    //啟動 google pay流程
    public void purchase(final OrderInfo data, String mProductType) {
        // billingClient is checked first. A null data then returns silently, before progress 3 is
        // sent.
        if (billingClient == null) {
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }

        if (data == null) {
            return;
        }
        callback.onRequestProgress(3);
        //  建立構造器
        String sku = data.getSku();

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();

        if (sku == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (mProductType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(mProductType).build());

        // orderId is set before the product query, so cancel and failure results from
        // purchaseListener carry this order number.
        orderId = data.getOrderNum();

        ProductDetailsResponseListener skuListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> skuDetails) {
                int responseCode = billingResult.getResponseCode();
                // Only the first detail is used, matching the single product requested above.
                if (responseCode == 0 && skuDetails.size() > 0) {
                    ProductDetails details = skuDetails.get(0);
                    //发起购买
                    if (billingClient == null) {
                        callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
                    } else {
                        // The launch goes through runWhenConnected again because billingReady can
                        // be cleared between the query and the launch.
                        runWhenConnected(new BillingFlowLauncher(GooglePayHelper.this, details));
                    }
                } else {
                    DebugLog.logRechargeWay("onSkuDetailsResponse 返回信息为空:" + sku);
                    // A non-zero code and an empty list both report error 46, along with the
                    // response code.
                    callback.onResultReceived(new ResultInfo().error(46, responseCode, "下訂單失敗"));
                }
            }
        };

        if (billingClient == null) {
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }
        // SkuQueryTask receives the product list and the listener and runs once connected; its
        // result lands in skuListener above.
        Runnable runnable = new SkuQueryTask(this, productList, skuListener);
        runWhenConnected(runnable);
    }

    /**
     * Results go to SubscriptionAckListener. A purchase not in state 1 gets no callback. Unlike
     * consumeAsync, this does not reconnect first. Instead, a disconnected client, an empty token,
     * or a client without acknowledgement support each report their own result.
     */
    public static void consumeOrder(GooglePayHelper helper, Purchase purchase, OrderInfo mOrderInfo, int type) {
        SubscriptionAckListener ackListener = new SubscriptionAckListener(helper, type, mOrderInfo);
        if (helper.billingClient == null) {
            helper.callback.onResultReceived(new ResultInfo().error(41, helper.activity.getString(R.string.str_order_fail)));
            return;
        }

        if (purchase.getPurchaseState() == 1) {
            // Get the purchase token from the original purchase
            String purchaseToken = purchase.getPurchaseToken();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
            helper.billingClient.acknowledgePurchase(params, ackListener);
        }
    }

    /**
     * Consumes rather than acknowledges the purchase. ConsumeResultHandler receives the type, the
     * order data and the purchase to report the outcome.
     */
    public static void consumeAndNotify(GooglePayHelper helper, Purchase purchase, OrderInfo data, int type) {
        if (helper.billingClient == null) {
            DebugLog.logRechargeWay("billingClient null");
            helper.callback.onResultReceived(new ResultInfo().error(41, helper.activity.getString(R.string.str_order_fail)));
            return;
        }
        helper.consumeAsync(purchase, new ConsumeResultHandler(helper, type, data, purchase));
    }
}
