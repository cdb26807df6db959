/*
 * Payment callback for one recharge item that handles the three outcomes the pay flow reports.
 * onEventStarted receives the error parameters, posts a RechargeErrorHandler for err_code on the
 * main thread and reports the result with 2. onEventFinished saves the returned money info,
 * reports with 1, then either closes the activity or reloads the recharge list, and records
 * diamond income when rechargeType is 1. onEventFailed only tracks the status.
 */
package app.recharge.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.ui.recharge.RechargeListVM;

import app.recharge.callback2.EventTracker;
import app.core.UnityBridgeUtils;
import app.download.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class RechargePayCallback implements EventTracker {
    public final boolean gotoSubPage;
    public final RechargeItem rechargeItem;
    public final Activity activity;
    public final boolean finishOnSuccess;
    public final String sourceName;
    public final HashMap sourceMap;
    public final int rechargeType;
    public final RechargeListVM viewModel;

    public RechargePayCallback(RechargeListVM vm, Activity activity, HashMap sourceMap, RechargeItem rechargeItem, boolean gotoSubPage, String viewName, boolean finishOnSuccess, int rechargeType) {
        this.viewModel = vm;
        this.activity = activity;
        this.sourceMap = sourceMap;
        this.rechargeItem = rechargeItem;
        this.gotoSubPage = gotoSubPage;
        this.sourceName = viewName;
        this.finishOnSuccess = finishOnSuccess;
        this.rechargeType = rechargeType;
    }

    @Override
    public void onEventStarted(Map<String, String> params) {
        RechargeListVM vm = this.viewModel;
        Activity activity = this.activity;
        String errCode = params.get("err_code");
        String errDes = params.get("errdes");
        // The handler is posted to the main thread because it shows dialogs and toasts.
        AppUtils.runOnMainThread(new RechargeErrorHandler(vm, errCode, activity));
        // The last argument is 2 here and 1 in onEventFinished, which is how the two outcomes are
        // told apart in the report.
        UnityBridgeUtils.reportPayResult(this.sourceMap, params, this.rechargeItem, 2);
    }

    @Override
    public void onEventFinished(Map<String, String> params) {
        RechargeListVM.saveMoneyInfo(this.viewModel, params);
        if (this.activity != null) {
            AppUtils.showToast(this.activity.getString(R.string.result_payment_success));
        }

        UnityBridgeUtils.reportPayResult(this.sourceMap, params, this.rechargeItem, 1);
        // Branches are checked in order: gotoSubPage wins over the source name, which wins over
        // finishOnSuccess; only when none applies does the activity stay open and reload its list.
        if (this.gotoSubPage) {
            // Each finish is guarded so a null or already finishing activity is left alone.
            if (this.activity != null && !this.activity.isFinishing()) {
                this.activity.finish();
            }
        } else if (TextUtils.equals("ChapterRechargeActivity", this.sourceName)) {
            if (this.activity != null && !this.activity.isFinishing()) {
                // -1 is Activity.RESULT_OK, so whichever screen started this activity for a result
                // sees success.
                this.activity.setResult(-1);
                this.activity.finish();
            }
        } else if (this.finishOnSuccess) {
            if (this.activity != null && !this.activity.isFinishing()) {
                this.activity.finish();
            }
        } else {
            this.viewModel.loadRechargeList();
        }

        if (this.rechargeType == 1) {
            // Example: diamond 100 with award 20 records ("cz", 100, 20); an award of 0 or less
            // records 0, so a negative award never reaches tracking.
            if (this.rechargeItem.getAwardDiamond() > 0) {
                AppUtils.trackDiamondIncome("cz", this.rechargeItem.getDiamond(), this.rechargeItem.getAwardDiamond());
            } else {
                AppUtils.trackDiamondIncome("cz", this.rechargeItem.getDiamond(), 0);
            }
        }

    }

    @Override
    public void onEventFailed(int status, Map<String, String> params) {
        AppUtils.trackChargeStatus(status);
    }
}
