package app.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.billing.RechargeController;
import app.recharge.callback2.EventTracker;

import java.util.HashMap;

/**
 * Entry point for purchases and restores. It keeps the running RechargeController, which releases
 * this client (controller, dialog and the shared instance) when it finishes.
 */
public class PayClient {

    public static PayClient instance;

    public Activity activity;
    public RechargeController controller;
    public Dialog dialog;

    public PayClient(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reuses the shared client while it belongs to the same activity.
     */
    public static PayClient get(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new PayClient(activity);
        }
        return instance;
    }

    /**
     * The context must be an activity, since billing launches from one.
     */
    public static PayClient getInstance(Context context) {
        return get((Activity) context);
    }

    /**
     * "recharge_way" in params picks the channel: GOOGLE buys, GOOGLE_PAY_VIP_SUB subscribes and
     * GOOGLE_PAY_RESTORE restores unfinished purchases.
     */
    public void recharge(HashMap<String, String> params, EventTracker callback) {
        controller = new RechargeController(activity, params, this, callback);
        controller.start();
    }

    public void pay(HashMap<String, String> params, EventTracker callback) {
        recharge(params, callback);
    }

    public void restoreOrder(HashMap<String, String> params, EventTracker callback) {
        recharge(params, callback);
    }
}
