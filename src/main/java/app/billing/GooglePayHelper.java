package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.recharge.callback2.RechargeCallback;
import app.log.debug.DebugLog;
import app.network.api.BaseObserver;
import app.network.api.PaymentService;
import schedulers.RxSchedulers;
import app.text.AppStringUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.lib.recharge.R;
import com.lib.recharge.bean.OrderInfo;
import com.lib.recharge.bean.ResultInfo;

import e0.a0_2;
import e0.b0_2;
import e0.g0_2;
import e0.h0_2;
import e0.k0_2;
import e0.l0_2;
import e0.m0_2;
import e0.n0_2;
import e0.o_2;
import e0.p_2;
import e0.q_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs a Google Play payment in stages. It creates a server order, runs a billing query for the
 * product type, and launches billing. The purchase is then verified on the server, and consumed or
 * acknowledged after that.
 */
public class GooglePayHelper extends BasePayHelper {

    public String lastOrderId;
    public e0.d_2 billingClient;
    /**
     * This field is static, so one successful connection marks billing ready for every helper
     * instance. Only the state listener in connectBillingClient sets it.
     */
    public static boolean billingReady;

    public GooglePayHelper(Activity activity, String name, int mPayType, RechargeCallback callback2) {
        super(activity, name, mPayType, callback2);
        // The billing client below needs a real activity. super has already stored the null, so
        // this check must happen before the client is built.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        billingClient = new e0.e_2(true, activity, purchaseListener);
        // No runnable is passed here, so a successful connection reports callback.start() instead
        // of running a task.
        connectBillingClient(null);
    }

    /**
     * The runnable runs immediately only when billingReady is set. Otherwise the client connects
     * first. If that connection fails, the runnable is dropped and the callback gets error 35.
     */
    public final void runWhenConnected(Runnable executeOnSuccess) {
        if (billingReady) {
            executeOnSuccess.run();
        } else {
            connectBillingClient(executeOnSuccess);
        }
    }

    public final void connectBillingClient(Runnable executeOnSuccess) {
        e0.d_2 client = billingClient;
        if (client == null) {
            DebugLog.logRechargeWay("billingClient null ");
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }

        e0.f_2 stateListener = new e0.f_2() {
            @Override
            public void a(@NonNull e0.h billingResult) {
                // Only code 0 counts as connected. Any other code clears billingReady and reports
                // error 35 with that code.
                int responseCode = billingResult.a;
                if (responseCode == 0) {
                    billingReady = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    } else {
                        DebugLog.logRechargeWay("google 服务初始化完成");
                        callback.start();
                    }

                } else {
                    billingReady = false;
                    DebugLog.logRechargeWay("google 初始化失败");
                    callback.onResultReceived(new ResultInfo().error(35, responseCode, activity.getString(R.string.str_fail_google_init)));
                }
            }
        };

        // This cast assumes billingClient is still the e0.e_2 built in the constructor.
        e0.e_2 clientImpl = (e0.e_2) client;
        // These three branches call the listener synchronously with a prebuilt result and do not
        // bind. Any non-zero code among them is treated as a failed connection.
        if (clientImpl.c()) {
            zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.");
            stateListener.a(b0_2.i);
        } else if (clientImpl.a == 1) {
            zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.");
            stateListener.a(b0_2.d);
        } else if (clientImpl.a == 3) {
            zzb.zzo("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            stateListener.a(b0_2.j);
        } else {
            // Register the purchase receiver and bind to the Play Store billing service
            clientImpl.a = 1;
            // receiver.c ensures the purchase receiver is registered at most once, even when
            // connecting is retried.
            h0_2 broadcastManager = clientImpl.d;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            g0_2 receiver = broadcastManager.b;
            Context context = broadcastManager.a;
            if (!receiver.c) {
                context.registerReceiver(receiver.d.b, filter);
                receiver.c = true;
            }
            zzb.zzn("BillingClient", "Starting in-app billing setup.");
            // The connection object must exist before bindService so that the bind outcome can
            // reach stateListener.
            clientImpl.g = new a0_2(clientImpl, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first resolved service is considered, and only when it belongs to
            // com.android.vending.
            List<ResolveInfo> list = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (list != null && !list.isEmpty()) {
                ServiceInfo serviceInfo = list.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(componentName);
                        bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns with
                        // state still at 1.
                        if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                            zzb.zzn("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzo("BillingClient", "Connection to Billing service is blocked.");
                    } else {
                        zzb.zzo("BillingClient", "The device doesn't have valid Play Store.");
                    }
                }
            }
            // Every failed bind path ends here. State goes back to 0 so that a later call can try
            // binding again.
            clientImpl.a = 0;
            zzb.zzn("BillingClient", "Billing service unavailable on device.");
            stateListener.a(b0_2.c);
        }
    }

    /**
     * Result of a launched purchase. A non-zero code, or a null or empty list, ends the flow with
     * exactly one error. Code 1 becomes error 36 and anything else becomes error 38 with the code.
     */
    public final o_2 purchaseListener = new o_2() {
        @Override
        public void a(e0.h billingResult, List<Purchase> list) {
            int responseCode = billingResult.a;
            if (responseCode != 0 || list == null || list.size() <= 0) {
                if (responseCode == 1) {
                    DebugLog.logRechargeWay("用户手动取消");
                    callback.onResultReceived(new ResultInfo().error(36,
                            activity.getString(R.string.str_fail_google_cannel)
                            , orderId));
                } else {
                    DebugLog.logRechargeWay("购买失败异常错误 code=" + responseCode + "   DebugMessage: " + billingResult.b);
                    callback.onResultReceived(new ResultInfo().error(38, responseCode
                            , activity.getString(R.string.str_order_fail)
                            , orderId));
                }
                return;
            }
            //处理订单
            for (Purchase purchase : list) {
                int purchaseState = purchase.c();
                // 1: purchased
                if (purchaseState == 1) {
                    DebugLog.logRechargeWay("购买后回调");
                    // Only the most recent id is kept. Because of that, only back-to-back repeats
                    // of the same purchase are skipped.
                    if (TextUtils.equals(purchase.b(), lastOrderId)) {
                        DebugLog.logRechargeWay("相同订单回调 return");
                        continue;
                    }
                    lastOrderId = purchase.b();
                    DebugLog.logRechargeWay("google订单id=" + purchase.b());
                    String orderGPAJson = purchase.a;
                    String dataSignature = purchase.b;

                    e0.a_2 accountIdentifiers = purchase.a();
                    // A non-empty account identifier replaces orderId, so verifyOrderOnServer
                    // sends that value as "orderId".
                    final String accountId = accountIdentifiers != null ? accountIdentifiers.a : "";
                    if (!TextUtils.isEmpty(accountId)) {
                        orderId = accountId;
                    }
                    // An empty original JSON cannot be sent for verification. The entry is
                    // reported as error 33 and skipped.
                    if (TextUtils.isEmpty(orderGPAJson)) {
                        DebugLog.logRechargeWay("订单getOriginalJson null");
                        AppStringUtils.reportErrorResult(33, "\u8a02\u55ae\u8fd4\u56de\u5931\u6557\uff0c\u8acb\u91cd\u8a66", callback);
                        continue;
                    }
                    DebugLog.logRechargeWay(" OriginalJson: " + purchase.a + "   Signature: " + purchase.b);
                    //通知服务器 验证订单
                    verifyOrderOnServer(orderGPAJson, dataSignature, purchase, -1);
                } else {
                    // Any state other than 1 is reported as error 47 marked "pending", and the
                    // error carries the purchase.
                    DebugLog.logRechargeWay("用户手动取消");
                    callback.onResultReceived(new ResultInfo().error(47
                            , billingResult.a
                            , "pending"
                            , orderId, purchase));
                }
            }
        }
    };

    @Override
    public void createOrder(final String moneyId, HashMap<String, String> thirdParams) {
        DebugLog.logRechargeWay("OrderEntry");
        // Progress 1 marks order entry. Later stages report 2 when ordering fails and 3 when
        // billing launches.
        callback.onRequestProgress(1);

        // 4: subscription
        if (payType == 4) {
            // An unsupported subscription returns here without any callback result. handleData
            // checks again and reports error 51.
            if (!isSubscriptionSupported()) {
                return;
            }
        }

        // A missing key yields null, and that null is still put into orderParams.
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
                // Server code 3314 maps to error 24. Every other failure maps to error 20.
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
                // thirdParams gets the order number only when it is non-empty. orderId takes it
                // even when it is null or empty.
                if (!TextUtils.isEmpty(data.getOrderNum())) {
                    thirdParams.put("recharge_order_num", data.getOrderNum());
                }
                orderId = data.getOrderNum();
                String productType = "inapp";
                if (payType == 4) {
                    // Support is rechecked because the client may have disconnected while the
                    // order request was running.
                    if (isSubscriptionSupported()) {
                        productType = "subs";
                    } else {
                        AppStringUtils.reportErrorResult(51, "不支持订阅", GooglePayHelper.this.callback);
                        return;
                    }
                }
                q_2.a_2 paramsBuilder = new q_2.a_2();
                paramsBuilder.a = productType;
                q_2 params = paramsBuilder.a();
                // PurchaseQueryListener receives the query result together with the server's order
                // data.
                billingClient.b(params, new PurchaseQueryListener(GooglePayHelper.this, data, productType));
            }
        };

        recordStep("下订单开始");
        //点击订单接口，开始流程
        PaymentService service = PaymentService.Holder.INSTANCE;
        HashMap<String, Object> orderParams = new HashMap<>();
        orderParams.put("moneyId", moneyId);
        orderParams.put("source", source);
        orderParams.put("activityId", activityId);
        orderParams.put("consumeRefId", consumeRefId);
        // orderType is sent only for subscriptions.
        if (isSubscribe) {
            orderParams.put("orderType", "SUBSCRIBE");
        }
        orderParams.put("h5uid", h5uid);
        orderParams.put("tf_group_id", tf_group_id);
        orderParams.put("tf_ad_id", tf_ad_id);
        orderParams.put("campaignId", campaignId);
        orderParams.put("rechargeSource", rechargeSource);
        RxSchedulers.Holder.INSTANCE.schedule(service.api.createOrder(orderParams)).subscribe(orderInfoObserver);
    }

    public boolean isSubscriptionSupported() {
        e0.e_2 client = (e0.e_2) billingClient;
        // A disconnected client gives b0_2.j. A connected one gives b0_2.i or b0_2.l depending on
        // client.h. Only code 0 counts as supported.
        int responseCode = (!client.c() ? b0_2.j : client.h ? b0_2.i : b0_2.l).a;
        if (responseCode != 0) {
            Log.d("GooglePayHelper::  ", "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == 0;
    }

    /**
     * A type of -1, as used by the purchase listener, keeps the payType-based orderType. A type of
     * 0 or 1 overrides it. For example, payType 4 with type 0 sends "LIST".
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

        // Progress 4 marks verification start. OrderVerifyCallback reports 5 on success and 6 on
        // failure.
        callback.onRequestProgress(4);
        DebugLog.logRechargeWay("通知服务端检验订单");

        OrderVerifyCallback observer = new OrderVerifyCallback(this, purchase);
        recordStep("订单通知开始");
        PaymentService service = PaymentService.Holder.INSTANCE;
        RxSchedulers.Holder.INSTANCE.schedule(service.api.notifyOrder(params)).subscribe(observer);
    }

    /**
     * Only purchases in state 1 are consumed. Any other state reports error 47. The work waits
     * until the client is connected.
     */
    public void consumeAsync(@NonNull final Purchase purchase, final e0.j_2 listener) {
        if (billingClient == null) {
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (purchase.c() == 1) {
                    // Get the purchase token from the original purchase
                    String purchaseToken = purchase.d();
                    // This throws inside the runnable, which may run from the connection callback
                    // rather than from the caller.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    e0.i_2 consumeParams = new e0.i_2();
                    consumeParams.a = purchaseToken;
                    e0.e_2 client = (e0.e_2) billingClient;
                    // A disconnected client reports b0_2.j to the listener together with the
                    // token, rather than throwing.
                    if (!client.c()) {
                        listener.a(b0_2.j, consumeParams.a);
                    } else if (client.h(new k0_2(client, consumeParams, listener), 30000L,
                            new l0_2(listener, consumeParams), client.d()) == null) {
                        // When client.h returns null, the listener gets client.f() straight away.
                        listener.a(client.f(), consumeParams.a);
                    }
                } else {
                    callback.onResultReceived(new ResultInfo().error(47, activity.getString(R.string.str_order_fail)));
                }
            }
        };
        runWhenConnected(r);
    }

    //啟動 google pay流程
    public void purchase(final OrderInfo data, String mProductType) {
        if (billingClient == null) {
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }

        // A null order ends the flow with no callback at all.
        if (data == null) {
            return;
        }
        callback.onRequestProgress(3);
        //  建立構造器
        String sku = data.getSku();

        List<p_2.b_2> productList = new ArrayList<>();

        p_2.b_2.a_2 productBuilder = new p_2.b_2.a_2();
        productBuilder.a = sku;
        productBuilder.b = mProductType;
        // Both values are required. The exception comes before anything is added to productList.
        if (sku == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (mProductType == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        productList.add(new p_2.b_2(productBuilder));

        // orderId is set before the asynchronous calls so that purchaseListener errors carry this
        // order.
        orderId = data.getOrderNum();

        e0.m skuListener = new e0.m() {
            @Override
            public void a(@NonNull e0.h billingResult, @NonNull List<e0.l> skuDetails) {
                int responseCode = billingResult.a;
                // Only the first product detail is used. A non-zero code or an empty list reports
                // error 46 with the code.
                if (responseCode == 0 && skuDetails.size() > 0) {
                    e0.l details = skuDetails.get(0);
                    //发起购买
                    if (billingClient == null) {
                        callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
                    } else {
                        // runWhenConnected is used again because the connection may have dropped
                        // between the query and the launch.
                        runWhenConnected(new BillingFlowLauncher(GooglePayHelper.this, details));
                    }
                } else {
                    DebugLog.logRechargeWay("onSkuDetailsResponse 返回信息为空:" + sku);
                    callback.onResultReceived(new ResultInfo().error(46, responseCode, "下訂單失敗"));
                }
            }
        };

        if (billingClient == null) {
            callback.onResultReceived(new ResultInfo().error(41, activity.getString(R.string.str_order_fail)));
            return;
        }
        Runnable runnable = new SkuQueryTask(this, productList, skuListener);
        runWhenConnected(runnable);
    }

    /**
     * Results go to SubscriptionAckListener. A purchase not in state 1 gets no callback. Unlike
     * consumeAsync, this does not reconnect first. Instead, a disconnected client, an empty token,
     * or a false client.m each report their own b0_2 result.
     */
    public static void consumeOrder(GooglePayHelper helper, Purchase purchase, OrderInfo mOrderInfo, int type) {
        SubscriptionAckListener ackListener = new SubscriptionAckListener(helper, type, mOrderInfo);
        if (helper.billingClient == null) {
            helper.callback.onResultReceived(new ResultInfo().error(41, helper.activity.getString(R.string.str_order_fail)));
            return;
        }

        if (purchase.c() == 1) {
            // Get the purchase token from the original purchase
            String purchaseToken = purchase.d();
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            e0.b_2 params = new e0.b_2();
            params.a = purchaseToken;
            e0.e_2 client = (e0.e_2) helper.billingClient;
            if (!client.c()) {
                ackListener.a(b0_2.j);
                return;
            }
            if (TextUtils.isEmpty(params.a)) {
                zzb.zzo("BillingClient", "Please provide a valid purchase token.");
                ackListener.a(b0_2.g);
                return;
            }
            if (!client.m) {
                ackListener.a(b0_2.b);
                return;
            }
            if (client.h(new m0_2(client, params, ackListener), 30000L, new n0_2(ackListener), client.d()) == null) {
                ackListener.a(client.f());
            }
        }
    }

    /**
     * ConsumeResultHandler receives the consume result. consumeAsync reconnects first when needed.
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
