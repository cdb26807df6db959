/*
 * Callback for a restore-order request started from RechargeErrorHandler. An error event shows the
 * restore_empty toast for code "43" and restore_failed for any other code, then reports with 2. A
 * finished event shows success, saves the returned money info, reports with 1 and emits a
 * CodedPayload with code 1005 on the shared RxBus.
 */
package app.recharge.callback;

import android.content.Context;
import android.text.TextUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.recharge.RechargeListVM;

import app.recharge.callback2.EventTracker;
import app.core.UnityBridgeUtils;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.download.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargeRestoreCallback implements EventTracker {
    public final Context context;
    public final HashMap extras;
    public final RechargeListVM viewModel;

    public RechargeRestoreCallback(RechargeListVM vm, Context context, HashMap extras) {
        this.viewModel = vm;
        this.context = context;
        this.extras = extras;
    }

    @Override
    public void onEventStarted(Map<String, String> params) {
        String errCode = params.get("err_code");
        String errDes = params.get("errdes");
        if (TextUtils.equals(errCode, "43")) {
            AppUtils.showToastWithContext(this.context, R.string.restore_empty);
        } else {
            AppUtils.showToastWithContext(this.context, R.string.restore_failed);
        }

        // No single recharge item applies to a restore, so null is passed in its place.
        UnityBridgeUtils.reportPayResult(this.extras, params, null, 2);
    }

    @Override
    public void onEventFinished(Map<String, String> params) {
        // The toast is skipped when no context was supplied, but saving and reporting still run.
        if (this.context != null) {
            AppUtils.showToast(this.context.getString(R.string.restore_success));
        }

        RechargeListVM.saveMoneyInfo(this.viewModel, params);
        UnityBridgeUtils.reportPayResult(this.extras, params, null, 1);
        // The bus event is sent after the money info is saved, so subscribers reacting to code
        // 1005 see the updated data.
        RxBus bus = RxBus.RxBusHolder.INSTANCE;
        CodedPayload payload = new CodedPayload(1005);
        bus.eventSubject.onNext(payload);
    }

    @Override
    public void onEventFailed(int status, Map<String, String> params) {
        AppUtils.trackChargeStatus(status);
    }
}
