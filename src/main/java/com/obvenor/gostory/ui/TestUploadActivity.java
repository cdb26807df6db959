/*
 * A form screen backed by TestVM with two buttons. resetButton copies the trimmed inputs into the
 * public fields and calls upload on the view model. submitButton and the back key just close the
 * activity.
 */
package com.obvenor.gostory.ui;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.databinding.ActivityTestUploadBinding;

import app.rxbus.CodedPayload;

public class TestUploadActivity extends BaseActivity<ActivityTestUploadBinding, TestVM> {

    public static final int DEFAULT_ID = 0;
    public String inputText;
    public long inputLongValue;
    public int inputIntValue;
    public String inputExtra;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_test_upload;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onEventReceived(CodedPayload payload) {

    }

    @Override
    public TestVM createViewModel() {
        return getViewModel(TestVM.class);
    }

    @Override
    public void initView() {
        binding.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                inputText = binding.nameInput.getText().toString().trim();
                try {
                    // Both numeric fields use Integer.parseInt, and empty or non-numeric text
                    // returns early without upload or click tracking. Fields already assigned stay
                    // changed: with email "12" and address "x", inputText and inputLongValue (12)
                    // are set, but inputIntValue and inputExtra keep their old values.
                    inputLongValue = Integer.parseInt(binding.emailInput.getText().toString().trim());
                    inputIntValue = Integer.parseInt(binding.addressInput.getText().toString().trim());
                } catch (NumberFormatException e) {
                    return;
                }
                inputExtra = binding.remarkInput.getText().toString().trim();
                // Only the exact text "1" in the phone field gives true, and anything else gives
                // false.
                boolean swie = "1".equals(binding.phoneInput.getText().toString().trim()) ? true : false;
                viewModel.upload();
                // Reports the click to Sensors analytics after the form handling. The early return
                // above skips this report.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        // The back key finishes the screen directly, like submitButton.
        finish();
    }

}
