/*
 * Holds the state that one payment flow shares across its steps: order id, host activity, pay type
 * and result callback, plus a step log and a timing log. Subclasses start the flow through
 * createOrder.
 */
package app.billing;

import android.app.Activity;

import app.recharge.callback2.RechargeCallback;

import java.util.HashMap;

abstract public class BasePayHelper {
    public String orderId;
    public Activity activity;
    public int payType;
    public RechargeCallback callback;

    public long startTime = System.currentTimeMillis();
    public long lastStepTime = startTime;
    public StringBuffer stepLog = new StringBuffer("step:");
    public StringBuffer timeLog = new StringBuffer(" time:");

    public BasePayHelper(Activity activity, String name, int mPayType, RechargeCallback callback2) {
        this.activity = activity;
        this.payType = mPayType;
        this.callback = callback2;
    }

    // Appends the step name and the time elapsed since the previous step
    public void recordStep(String s) {
        stepLog.append(s).append(">");
        long diff = System.currentTimeMillis();
        // Elapsed time is measured from the previous step, or from construction for the first
        // step. For example, a helper built at 1000 ms with recordStep called at 1250 ms adds
        // "250>" to timeLog.
        timeLog.append(diff - lastStepTime).append(">");
        lastStepTime = diff;
    }

    public abstract void createOrder(String moneyId, HashMap<String, String> params);
}
