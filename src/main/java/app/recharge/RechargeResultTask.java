/*
 * Turns a recharge result code into user feedback when run. Codes are matched in a fixed order. An
 * empty code shows an unknown-error toast, 35 opens an exit confirmation, and 42 offers a purchase
 * restore. 20, 47 and 24 show their own messages. Any other code shows a subscription message when
 * the request's recharge_way was a VIP subscription, and otherwise the unknown error.
 */
package app.recharge;

import android.content.Context;
import android.text.TextUtils;

import app.core.UnityBridgeUtils;
import app.dialog.ConfirmDialog;
import app.dialog.RestoreDialog;
import app.download.AppUtils;
import app.pay.PayClient;
import app.prefs.AppPrefs;

import com.obvenor.gostory.R;

import java.util.HashMap;
import java.util.Map;

public class RechargeResultTask implements Runnable {

    public final String code;
    public final Context context;
    public final Map params;


    public RechargeResultTask(String code, Context context, Map params) {
        this.code = code;
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        // This check comes first, so an empty or null code never reaches the string comparisons or
        // the params lookup.
        if (TextUtils.isEmpty(code)) {
            AppUtils.showToast(context.getString(R.string.result_unknown_error));
            return;
        }
        if (TextUtils.equals("35", code)) {
            ConfirmDialog exitDialog = new ConfirmDialog(context);
            exitDialog.listener = new ConfirmDialog.Listener() {
                @Override
                public void onConfirm() {

                }
            };
            exitDialog.show(context.getResources().getString(R.string.exit_state),
                    context.getResources().getString(R.string.cancel),
                    context.getResources().getString(R.string.exit));
            return;
        }


        if (TextUtils.equals(code, "42")) {
            RestoreDialog dialog = new RestoreDialog(context);
            // Confirming starts a fresh restore recharge rather than retrying the original
            // request.
            dialog.listener = new RestoreDialog.Listener() {
                @Override
                public void onConfirm() {
                    // This map shadows the params field and is the request body sent to PayClient.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userId", AppPrefs.getUserId());
                    params.put("recharge_way", "GOOGLE_PAY_RESTORE");
                    HashMap<String, Object> stringObjectHashMap = AppUtils.mergeCachedParams(new HashMap<String, Object>());
                    // recharge_source is added only when the merged cached params exist. The same
                    // merged map, possibly null, goes to RechargeCallback for result reporting.
                    if (stringObjectHashMap != null) {
                        params.put("recharge_source", AppUtils.toJson(AppUtils.mergeCachedParams(new HashMap<String, Object>())));
                    }
                    UnityBridgeUtils.reportRechargeEvent("GOOGLE_PAY_RESTORE", null, "czdj");
                    RechargeCallback callback = new RechargeCallback(stringObjectHashMap, context);
                    PayClient.getInstance(context).recharge(params, callback);
                }
            };

            dialog.show();
            return;
        }
        if (TextUtils.equals("20", code)) {
            AppUtils.showToast(context.getString(R.string.result_already_owned_error));
            return;
        }
        if (TextUtils.equals("47", code)) {
            AppUtils.showToast(context.getString(R.string.result_failed));
            return;
        }
        if (TextUtils.equals("24", code)) {
            AppUtils.showWarningToast(R.string.result_network_error);
            return;
        }

        // params must be non-null, and its recharge_way value must be a String or absent, or the
        // lookup or cast throws.
        if ("GOOGLE_PAY_VIP_SUB".equals((String) params.get("recharge_way"))) {
            AppUtils.showToast(context.getString(R.string.result_subcribe));
        } else {
            AppUtils.showToast(context.getString(R.string.result_unknown_error));
        }


    }
}
