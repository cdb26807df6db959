/*
 * Carries a failed ResultInfo into a retry dialog. Retrying reruns the controller's start(), while
 * cancelling reports that same stored result as a failure.
 */
package app.billing;

import com.lib.recharge.bean.ResultInfo;

public class RetryCallback implements RechargeController.RetryListener {
    public final RechargeController controller;
    public final ResultInfo info;

    public RetryCallback(RechargeController controller, ResultInfo info) {
        this.controller = controller;
        this.info = info;
    }

    @Override
    public void onRetry() {
        controller.start();
    }

    @Override
    public void onCancel() {
        controller.finishWithResult(1, info);
    }
}
