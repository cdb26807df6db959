/*
 * Shows the coin balance saved in AppPrefs, padded below the status bar, and opens the two history
 * screens. initData fills the balance and logs a show event to analytics. onClick closes the
 * screen on the back button. It opens ExchangeRecordsActivity from the exchange row and
 * ClaimedHistoryActivity from the balance row, each behind ClickThrottle. After that it hands the
 * clicked view to the click tracker.
 */
package com.obvenor.gostory.ui.calmevik;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics.SensorsTracker;

import app.core.ClickThrottle;

import app.prefs.AppPrefs;

import app.rxbus.CodedPayload;

import statusbar.StatusBarHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityCalmeVikBinding;

import org.json.JSONObject;

public class CalmeVikActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_g_coins;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initListener() {
        ((ActivityCalmeVikBinding) binding).imageBack.setOnClickListener(this);
        ((ActivityCalmeVikBinding) binding).exchangeLayout.setOnClickListener(this);
        ((ActivityCalmeVikBinding) binding).balanceLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The container's top padding is set to the status bar height, so its content starts below
        // the bar.
        int statusBarHeight = new StatusBarHelper(this).statusBarHeight;
        ((ActivityCalmeVikBinding) binding).container.setPadding(0, statusBarHeight, 0, 0);
        ((ActivityCalmeVikBinding) binding).balanceText.setText(AppPrefs.getGoogleCoins());

        /**
         * Mine page G coins Show
         */
        SensorsTracker tracker = SensorsTracker.getInstance();
        // A failure in the analytics call is only printed, so the screen still finishes setting
        // up.
        try {
            tracker.track2("mineCalmevikShow", new JSONObject());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return (CalmeVikVM) getViewModel(CalmeVikVM.class);
    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public void onEventReceived(CodedPayload codedPayload) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == ((ActivityCalmeVikBinding) binding).imageBack) {
            finish();
        } else if (v == ((ActivityCalmeVikBinding) binding).exchangeLayout) {
            // When ClickThrottle reports a rapid repeat, the launch is skipped, so a double tap
            // opens one records screen rather than two.
            if (!ClickThrottle.isRapidRepeat()) {
                startActivity(new Intent(this, ExchangeRecordsActivity.class));
            }
        } else if (v == ((ActivityCalmeVikBinding) binding).balanceLayout) {
            if (!ClickThrottle.isRapidRepeat()) {
                startActivity(new Intent(this, ClaimedHistoryActivity.class));
            }
        }
        // This runs after every branch, including back and views that match nothing, so each click
        // reaches the tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
