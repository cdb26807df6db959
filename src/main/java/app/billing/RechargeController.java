/*
 * Drives one recharge through Google Play billing. start() reads the request map, picks a payMode
 * from the channel code and builds a GooglePayHelper whose callback either creates an order or
 * queries existing purchases. Progress statuses are written back into params and forwarded to the
 * EventTracker, while handleResult turns each ResultInfo into success, failure or a retry prompt.
 * finishWithResult packs the outcome into a fresh map for the tracker, and release() then ends the
 * billing connection and clears PayClient's references. Retry paths call start() again on the same
 * instance, so the shared fields are overwritten on each attempt.
 */
package app.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.lib.recharge.R;
import com.lib.recharge.bean.NotifyInfo;
import com.lib.recharge.bean.ResultInfo;
import com.lib.recharge.constant.RechargeStatusType;

import app.log.debug.DebugLog;
import app.pay.codes.PayChannelCodes;
import app.recharge.callback2.EventTracker;
import app.recharge.callback2.RechargeCallback;
import app.text.AppStringUtils;
import dialog.LoadingDialog;
import app.pay.PayClient;

import java.util.HashMap;

public class RechargeController {
    /**
     * Billing mode passed to GooglePayHelper and reported as recharge_control. start() sets 1, 2
     * or 4 by channel, and the field keeps its last value across retries.
     */
    public int payMode = 1;
    public Context context;
    /**
     * Request map supplied by the caller. start() reads recharge_way, rechargeMoneyId and
     * recharge_product_id from it, and progress callbacks write recharge_status back into this
     * same map.
     */
    public HashMap<String, String> params;
    public PayClient payUi;
    public String payWay;
    public String productId;
    public EventTracker callback;
    public Handler handler;
    /**
     * Set by start() and cleared by release(). The order callbacks check it for null before
     * creating an order.
     */
    public BasePayHelper payer = null;

    /**
     * 充值辅助类
     */
    public RechargeController(Context ct, HashMap<String, String> map, PayClient payViews, EventTracker callbacks) {
        context = ct;
        params = map;
        payUi = payViews;
        callback = callbacks;
        // Bound to the main looper so that showDialog can move its work onto the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Choice made in a retry dialog: onRetry reruns start(), and onCancel has to finish the
     * recharge as a failure.
     */
    public interface RetryListener {
        void onRetry();
        void onCancel();
    }

    // 启动充值方式
    public void start() {
        // Without params no channel can be read, so this reports error 23 as a failure at once.
        if (params == null) {
            DebugLog.logRechargeWay("充值参数空");
            ResultInfo<NotifyInfo> result = new ResultInfo<>();
            result.error(23, context.getString(R.string.str_param_no_null));
            finishWithResult(1, result);
            return;
        }
        payWay = params.get("recharge_way");  //获取充值方式
        DebugLog.logRechargeWay(AppStringUtils.newBuilderFromString("start 充值方式= ").append(payWay).toString());

        // Declared final so the anonymous callbacks below can capture it for createOrder.
        final String moneyId = params.get("rechargeMoneyId");
        productId = params.get("recharge_product_id");

        // An empty channel returns with no result at all, so the tracker gets no callback for this
        // attempt.
        if (TextUtils.isEmpty(payWay)) {
            return;
        }
        // Channel id 22 uses payMode 1 and creates a new order as soon as the helper signals that
        // the request has started.
        if (PayChannelCodes.getIdFromCode(payWay) == 22) { //谷歌支付
            try {
                payMode = 1;
                // The cast requires context to be an Activity. A ClassCastException or any
                // constructor failure lands in the catch below, which offers a retry.
                payer = new GooglePayHelper((Activity) context, payWay, 1, new RechargeCallback() {
                    @Override
                    public void onRequestStarted() {
                        // When payer is null at this point, error 48 is reported as a failure
                        // instead of creating an order.
                        if (payer == null) {
                            ResultInfo<NotifyInfo> result = new ResultInfo<>();
                            result.error(48, "BasePay实例为空");
                            finishWithResult(1, result);
                        } else {
                            payer.createOrder(moneyId, params);
                        }
                    }

                    @Override
                    public void onRequestProgress(int statusType) {
                        // The status is stored as text in the shared params map before the tracker
                        // is told.
                        params.put("recharge_status", "" + statusType);
                        notifyStatus(RechargeController.this,statusType);
                    }

                    @Override
                    public boolean onResultReceived(ResultInfo resultInfo) {
                        handleResult(RechargeController.this,resultInfo);
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showRetryDialog();
            }
        }else if(PayChannelCodes.getIdFromCode(payWay) == 24){ //目前只支持谷歌充值方式
            try {
                payMode = 2;
                payer = new GooglePayHelper((Activity)context, payWay, 2, new RechargeCallback() {
                    @Override
                    public void onRequestStarted() {
                        // A null payer here is skipped silently, so in that case no result is
                        // produced.
                        if (payer != null){
                            QueryPurchasesTask task = new QueryPurchasesTask((GooglePayHelper)payer);
                            ((GooglePayHelper)payer).runWhenConnected(task);
                        }
                    }

                    @Override
                    public void onRequestProgress(int statusType) {
                        params.put("recharge_status", "" + statusType);
                        notifyStatus(RechargeController.this,statusType);
                    }

                    @Override
                    public boolean onResultReceived(ResultInfo resultInfo) {
                        handleResult(RechargeController.this,resultInfo);
                        return true;
                    }
                });
            } catch (Exception e) {
                showRetryDialog();
            }
        }else if(PayChannelCodes.getIdFromCode(payWay) == 25){  //目前只支持谷歌充值方式
            try {
                payMode = 4;
                payer = new GooglePayHelper((Activity) context, payWay, 4, new RechargeCallback() {
                    @Override
                    public void onRequestStarted() {
                        if (payer == null) {
                            ResultInfo<NotifyInfo> result = new ResultInfo<>();
                            result.error(48, "BasePay实例为空");
                            finishWithResult(1, result);
                        } else {
                            payer.createOrder(moneyId, params);
                        }
                    }

                    @Override
                    public void onRequestProgress(int statusType) {
                        params.put("recharge_status", "" + statusType);
                        notifyStatus(RechargeController.this,statusType);
                    }

                    @Override
                    public boolean onResultReceived(ResultInfo resultInfo) {
                        handleResult(RechargeController.this,resultInfo);
                        return true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showRetryDialog();
            }
        } else {
            // Any other channel ends with error 23 as an unsupported recharge method.
            ResultInfo<NotifyInfo> result = new ResultInfo<>();
            result.error(23, "暂不支持，请选择其他充值方式");
            finishWithResult(1, result);
        }
    }

    // 充值结果处理
    public static boolean handleResult(RechargeController rech, ResultInfo resultInfo) {
        // The decision runs in this order. A null result fails with error 23. A non-zero error
        // type or missing data fails, except error type 20, which shows a retry dialog instead.
        // Otherwise the NotifyInfo result field must equal "1" for success. The method always
        // returns true, and the RechargeCallback passes that value on.
        if (resultInfo == null) {
            ResultInfo<NotifyInfo> result = new ResultInfo<>();
            result.error(23, "Fail");
            rech.finishWithResult(1, result);
        } else if (resultInfo.getErrorType() != 0 || resultInfo.getData() == null) {
            // 错误码20时提示重试
            if (20 == resultInfo.getErrorType()) {
                // RetryCallback keeps resultInfo, so cancelling reports this same failure rather
                // than a generic one.
                rech.showDialog(rech.context.getString(R.string.str_fail_retey), new RetryCallback(rech, resultInfo));
            } else {
                rech.finishWithResult(1, resultInfo);
            }
        } else {
            if (TextUtils.equals("1", ((NotifyInfo) resultInfo.getData()).result)) {
                rech.finishWithResult(0, resultInfo);
            } else {
                rech.finishWithResult(1, resultInfo);
            }
        }
        return true;
    }

    /**
     * 显示充值失败对话框
     */
    public final void showRetryDialog() {
        // Used when constructing a payment helper throws. Retrying runs start() again, and
        // cancelling reports error 23.
        showDialog(context.getString(R.string.str_yichang_retry), new RetryListener() {
            @Override
            public void onRetry() {
                start();
            }

            @Override
            public void onCancel() {
                ResultInfo<NotifyInfo> resultInfo = new ResultInfo<>();
                resultInfo.error(23, "重试取消");
                finishWithResult(1, resultInfo);
            }
        });
    }

    //静态回调函数，状态回调
    public static void notifyStatus(RechargeController rech,int i) {
        // Each progress status goes to the tracker's onEventFailed, with a null second argument.
        if (rech.callback != null) {
            rech.callback.onEventFailed(i, null);
        }
    }

    /**
     * Tears down through payUi.controller rather than through this, so it cleans up whichever
     * controller PayClient currently holds.
     */
    public final void release() {
        PayClient client = payUi;
        if (client != null) {
            RechargeController controller = client.controller;
            if (controller != null) {
                BasePayHelper helper = controller.payer;
                // The cast holds because start() only ever assigns GooglePayHelper instances to
                // payer.
                if (helper != null) {
                    // 断开 Google Play 结算连接
                    BillingClient billingClient = ((GooglePayHelper) helper).billingClient;
                    if (billingClient != null) {
                        // Unregisters the purchase receiver, unbinds the service and closes the
                        // client, which cannot be reused afterwards.
                        billingClient.endConnection();
                    }
                    // After this, an onRequestStarted callback in modes 1 and 4 finds payer null
                    // and reports error 48.
                    controller.payer = null;
                }
            }
            Dialog dialog = client.dialog;
            if (dialog != null && dialog.isShowing()) {
                client.dialog.dismiss();
            }
            // Once these are cleared and PayClient.instance is nulled, none of this session's
            // dialog or controller remains reachable through PayClient.
            client.dialog = null;
            client.controller = null;
            PayClient.instance = null;
        }
    }

    /**
     * 对话框
     */
    public final void showDialog(final String message, final RetryListener listener) {
        // The dialog is built on the main thread. From any other thread, the call is reposted
        // through handler and returns at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showDialog(message, listener);
                }
            });
            return;
        }
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.dialogListener = new LoadingDialog.DialogListener() {
            @Override
            public void onConfirm() {
                listener.onRetry();
            }
            @Override
            public void onCancel() {
                listener.onCancel();
            }
        };
        // Outside taps cannot dismiss the dialog, so the user has to pick retry or cancel.
        dialog.setCanceledOnTouchOutside(false);
        String warm = context.getString(R.string.str_warm_tips_aar);
        dialog.titleText.setText(warm);
        dialog.messageText.setText(message);
        dialog.show();
    }


    /**
     * 充值结果
     */
    public final void finishWithResult(int result, ResultInfo resultInfo) {
        // A new map is built for each outcome, so entries of params that are not copied here are
        // not reported.
        HashMap<String, String> allParam = new HashMap();
        // Only 0 and 1 match a case. Any other value reports nothing and releases nothing.
        switch (result) {
            // Success requires a non-null resultInfo. Its NotifyInfo fields are copied only when
            // the data is present, while err_code 0, the mode and the channel are always added.
            case 0: //成功
                NotifyInfo notifyInfo = (NotifyInfo) resultInfo.getData();
                if (notifyInfo != null) {
                    allParam.put("recharge_product_id", notifyInfo.productId);
                    allParam.put("recharge_order_num", notifyInfo.orderId);
                    allParam.put("all_coins", "" + notifyInfo.allCoins); //coin
                    allParam.put("all_diamonds", "" + notifyInfo.allDiamond);
                    allParam.put("recharge_this_time_coins", "" + notifyInfo.coins);
                    allParam.put("recharge_this_time_diamonds", "" + notifyInfo.diamond);
                    allParam.put("recharge_bonus", "" + notifyInfo.bonus);
                    allParam.put("recharge_award_diamond", "" + notifyInfo.awardDiamond);
                    if (!TextUtils.isEmpty(notifyInfo.gpaJson)) {
                        allParam.put("recharge_google_json", notifyInfo.gpaJson);
                    }
                }
                allParam.put("err_code", "" + 0);
                allParam.put("recharge_control", "" + payMode);
                allParam.put("recharge_way", "" + payWay);
                String errStr = resultInfo.getErrorDesc();
                if (!TextUtils.isEmpty(errStr)) {
                    allParam.put("errdes", errStr);
                }
                // In both branches the tracker is called before release() tears the session down.
                callback.onEventFinished(allParam);
                release();
                break;
            case 1:  //失败
                // These defaults apply when resultInfo is null: error 23 and Google code 9999.
                int googleCode = 9999;
                int errorCode = 23;
                String errDes = "";
                if (resultInfo != null) {
                    errorCode = resultInfo.getErrorType();
                }
                if (resultInfo != null) {
                    googleCode = resultInfo.getGoogleECode();
                }
                // When the Google code has a description, errdes becomes the error description, a
                // semicolon and that text. Otherwise it holds only the error description.
                if (!TextUtils.isEmpty(RechargeStatusType.getGoogleFailCodeStr(context, googleCode))) {
                    errDes = RechargeStatusType.getErrDes(context, errorCode) + ";" + RechargeStatusType.getGoogleFailCodeStr(context, googleCode);
                } else {
                    errDes = RechargeStatusType.getErrDes(context, errorCode);
                }
                if (!TextUtils.isEmpty(errDes)) {
                    allParam.put("errdes", errDes);
                }
                if (resultInfo != null) {
                    allParam.put("recharge_order_num", resultInfo.getOrderId());
                    if(resultInfo.getPurchase()!=null) {
                        allParam.put("recharge_google_json", resultInfo.getPurchase().getOriginalJson());
                    }
                }
                // productId is taken from the value start() read out of params, because a failure
                // may carry no NotifyInfo.
                allParam.put("recharge_product_id", productId);
                allParam.put("err_code", "" + errorCode);
                allParam.put("google_err_code", "" + googleCode);
                allParam.put("recharge_control", "" + payMode);
                allParam.put("recharge_way", "" + payWay);
                // Failures are reported through onEventStarted, and resources are released
                // afterwards.
                callback.onEventStarted(allParam);
                release();
                break;
        }
    }
}
