/*
 * Runnable that turns a failed recharge's error code into a dialog or toast. Code "35" opens a
 * confirm dialog; "42" opens a restore dialog whose confirmation sends a restore-order request
 * through PayClient and hands the outcome to a RechargeRestoreCallback. Codes "20" and "47" each
 * show their own toast, and any other or empty code shows the unknown-error toast.
 * RechargePayCallback posts it with AppUtils.runOnMainThread, since Android dialogs and toasts
 * must be shown on the UI thread.
 */
package app.recharge.callback;

import android.content.Context;
import android.text.TextUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.recharge.RechargeListVM;

import app.dialog.ConfirmDialog;
import app.dialog.RestoreDialog;
import app.prefs.AppPrefs;
import app.pay.PayClient;
import app.download.AppUtils;

import java.util.HashMap;

public class RechargeErrorHandler implements Runnable {
    public final String errCode;
    public final Context context;
    public final RechargeListVM viewModel;

    public RechargeErrorHandler(RechargeListVM vm, String errCode, Context context) {
        this.viewModel = vm;
        this.errCode = errCode;
        this.context = context;
    }

    @Override
    public void run() {
        // A null or empty code cannot match any case, so it gets the same generic unknown-error
        // toast as an unrecognised code.
        if (!TextUtils.isEmpty(this.errCode)) {
            if (TextUtils.equals("35", this.errCode)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this.context);
                confirmDialog.listener = new ConfirmDialog.Listener() {
                    @Override
                    public void onConfirm() {
                    }
                };
                // The message and the two button labels all come from string resources of the
                // supplied context.
                confirmDialog.show(this.context.getResources().getString(R.string.exit_state), this.context.getResources().getString(R.string.cancel), this.context.getResources().getString(R.string.exit));
            } else if (TextUtils.equals(this.errCode, "42")) {
                RestoreDialog actionDialog = new RestoreDialog(this.context);
                actionDialog.listener = new RestoreDialog.Listener() {
                    @Override
                    public void onConfirm() {
                        // Restores pending Google Play purchases for the current user
                        RechargeErrorHandler handler = RechargeErrorHandler.this;
                        RechargeListVM vm = handler.viewModel;
                        Context ctx = handler.context;
                        HashMap<String, String> params = new HashMap<>();
                        // The request carries the user id, a fixed recharge_way and, only when the
                        // view model returns a log map, that map serialized to JSON as
                        // recharge_source.
                        params.put("userId", AppPrefs.getUserId());
                        params.put("recharge_way", "GOOGLE_PAY_RESTORE");
                        HashMap source = vm.buildLogMap();
                        if (source != null) {
                            params.put("recharge_source", AppUtils.toJson(vm.buildLogMap()));
                        }
                        // The click is tracked before the request goes out, and the same log map
                        // is handed to the callback so its result reports carry the same source
                        // data.
                        vm.trackRechargeClick("GOOGLE_PAY_RESTORE", null);
                        RechargeRestoreCallback callback = new RechargeRestoreCallback(vm, ctx, source);
                        PayClient.getInstance(ctx).restoreOrder(params, callback);
                    }
                };
                actionDialog.show();
            } else if (TextUtils.equals(this.errCode, "20")) {
                AppUtils.showToast(this.context.getString(R.string.result_already_owned_error));
            } else if (TextUtils.equals(this.errCode, "47")) {
                AppUtils.showToast(this.context.getString(R.string.result_failed));
            } else {
                AppUtils.showToast(this.context.getString(R.string.result_unknown_error));
            }
        } else {
            AppUtils.showToast(this.context.getString(R.string.result_unknown_error));
        }
    }
}
