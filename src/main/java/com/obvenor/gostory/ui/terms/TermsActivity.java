/*
 * Shows a screen of legal document links and closes when the back image is tapped. initData pads
 * the content below the status bar. onClick maps each of the three tapped rows to its document
 * address and opens it through PageNavigator, then reports the click to the analytics SDK.
 */
package com.obvenor.gostory.ui.terms;

import android.os.Bundle;
import android.view.View;

import app.core.PageNavigator;
import app.rxbus.CodedPayload;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityTermsBinding;

import statusbar.StatusBarHelper;

public class TermsActivity extends BaseActivity<ActivityTermsBinding, BaseViewModel> implements View.OnClickListener {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_terms;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initListener() {
        binding.bodyLayout.setOnClickListener(this);
        binding.headerLayout.setOnClickListener(this);
        binding.footerLayout.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 为状态栏留出顶部间距
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        int statusBarHeight = statusBarHelper.statusBarHeight;
        // Top padding equal to the status bar height keeps the content from being drawn underneath
        // it.
        binding.contentFrame.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    public void observeViewModel() {

    }

    @Override
    public void onEventReceived(CodedPayload payload) {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Stays null when the back image is tapped; openWebPage is still called with whatever
        // value the branches leave here.
        String urlString = null;
        if (v == binding.backImage) {
            finish();
        } else if (v == binding.bodyLayout) {
            urlString = "https://legal.example/privacy/privacy_policy.html";
        } else if (v == binding.headerLayout) {
            urlString = "https://legal.example/privacy/dcma.html";
        } else if (v == binding.footerLayout) {
            urlString = "https://legal.example/privacy/terms_of_use.html";
        }
        PageNavigator.openWebPage(this, urlString, false);
        // Reports the click for every tapped view, including the back image.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
