/*
 * Reacts to a recharge outcome by showing a toast and reporting the result, with the original
 * request params, to the Unity bridge. onEventStarted handles an error result map and
 * onEventFinished a successful one. On success it also syncs the user's balance and broadcasts
 * event code 1005 on the RxBus. onEventFailed only tracks the error code.
 */
package app.recharge;

import android.content.Context;
import android.text.TextUtils;

import app.core.UnityBridgeUtils;
import app.download.AppUtils;
import app.recharge.callback2.EventTracker;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;

import com.obvenor.gostory.R;

import java.util.HashMap;
import java.util.Map;

public class RechargeCallback implements EventTracker {

    public final HashMap params;
    public final Context context;


    public RechargeCallback(HashMap stringObjectHashMap, Context context) {
        this.params = stringObjectHashMap;
        this.context = context;
    }


    @Override
    public void onEventStarted(Map<String, String> map) {
        String code = map.get("err_code");
        String errdes = map.get("errdes");

        // Code 43 gets its own wallet-full message; any other or missing code shows the generic
        // payment failure.
        if (TextUtils.equals(code, "43")) {
            AppUtils.showToastWithContext(context, R.string.result_wallet_is_full);
        } else {
            AppUtils.showErrorToast(R.string.result_payment_failed);
        }

        // Passes 2 on this error path, where the success path passes 1.
        UnityBridgeUtils.reportPayResult(params, map, null, 2);

    }

    @Override
    public void onEventFinished(Map<String, String> serverResult) {
        AppUtils.showInfoToast(R.string.result_payment_success);
        UnityBridgeUtils.syncUserMoney(serverResult);
        UnityBridgeUtils.reportPayResult(params, serverResult, null, 1);
        RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
        CodedPayload payload = new CodedPayload(1005);
        rxBus.eventSubject.onNext(payload);
    }

    @Override
    public void onEventFailed(int errorCode, Map<String, String> errMsg) {
        AppUtils.trackChargeStatus(errorCode);
    }
}
