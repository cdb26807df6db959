/*
 * Result listener that marks a finished payment by setting the chapter recharge view model's
 * payFinished live value to true; a failure leaves that value untouched.
 */
package app.recharge.callback;

import com.obvenor.gostory.ui.recharge.ChapterRechargeVM;

import app.recharge.ResultListener;

public class PaySuccessCallback implements ResultListener {
    public final ChapterRechargeVM viewModel;

    public PaySuccessCallback(ChapterRechargeVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess() {
        this.viewModel.payFinished.setValue(Boolean.TRUE);
    }

    @Override
    public void onFailure(String message) {
    }
}
