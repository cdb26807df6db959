/*
 * Shows a web page in a WebView that is built at runtime, using the Intent extras "url", "from"
 * and "isImmersion". initData reads these extras and hides the secondary frame and separator for
 * immersive or "sign" launches. It then adds URL-encoded device headers and a timestamp to the
 * URL, syncs the auth cookie and loads the page. A later 1016 event runs pendingScript in the
 * page. Back presses step through the page history first, and onDestroy dismantles the WebView
 * before the base class tears down.
 */
package com.obvenor.gostory.ui.web;

import dialog.LoadingDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.core.UnityBridgeUtils;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.log.debug.DebugLog;
import app.rxbus.CodedPayload;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.ActivityWebBinding;

import widget.LoadingView;
import statusbar.StatusBarHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import web.WebPageClient;
import web.WebProgressClient;

public class WebActivity extends BaseActivity<ActivityWebBinding, BaseViewModel> {
    public static final int NO_VALUE = 0;
    public WebView webView;
    public LoadingDialog dialog;
    public String url;
    public String from;
    public LoadingView pageLoader;

    /**
     * Read from the "isImmersion" extra and false by default; it decides the title bar and status
     * bar colour unless from is "sign".
     */
    public boolean immersive;

    // Evaluated in the page when the 1016 event arrives
    public String  pendingScript;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public int getVariableId() {
        return NO_VALUE;
    }

    @Override
    public void onEventReceived(CodedPayload payload) {
        // Events with other codes, or an empty pendingScript, are ignored. The cookie is synced
        // again for url before the script runs.
        if (payload.code == 1016 && !TextUtils.isEmpty(pendingScript)) {
            UnityBridgeUtils.syncAuthCookie(url);
            UnityBridgeUtils.callJavascript(this, webView, pendingScript);
        }
    }

    @Override
    public boolean shouldShowTitleBar() {
        // "sign" wins over immersive. With from="sign" and immersive=false the title bar is still
        // hidden; with from=null it is shown only when immersive is false.
        if(TextUtils.equals(from, "sign")){
            return false;
        }
        return !immersive;
    }

    @Override
    public int getStatusBarColor() {
        if(TextUtils.equals(from, "sign")){
            return R.color.record_tab_unselected_bg;
        }
        // For example, immersive=true with from=null gives record_tab_unselected_bg, the same
        // colour as a "sign" launch.
        return immersive  ? R.color.record_tab_unselected_bg : R.color.web_status_bar_default;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    @Override
    public void initData() {
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        int statusBarHeight = statusBarHelper.statusBarHeight;
        // Pads the secondary frame down by the status bar height so its content starts below the
        // status bar.
        binding.secondaryFrame.setPadding(0,statusBarHeight,0,0);
        // The WebView is created and attached before the Intent check, so it exists even when the
        // method returns early.
        webView = new WebView(this);
        binding.contentFrame.addView(webView);

        Intent intent = getIntent();
        // Without an Intent, url stays null, the loader is never shown and no page is loaded.
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("url");
        from = intent.getStringExtra("from");
        immersive = intent.getBooleanExtra("isImmersion", false);

        if(immersive || TextUtils.equals(from, "sign")){
            binding.separatorView.setVisibility(View.GONE);
            binding.secondaryFrame.setVisibility(View.GONE);
        }


        // Both return values are discarded here; these calls have no effect in this method.
        getStatusBarColor();
        shouldShowTitleBar();

        pageLoader = AppUtils.initImmersiveBar(this, getContentContainer(), false);

        pageLoader.show();
        final WebManager webManager = new WebManager(this, webView);
        webManager.init();

        String jsonParam = DeviceHeaders.buildImmersionHeaders(null, immersive);
        try {
            // If encoding fails, the error is logged and the unencoded header string is put into
            // the URL.
            jsonParam = URLEncoder.encode(jsonParam, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.e(e);
        }
        url = AppUtils.replaceUrlParam(url, "json", jsonParam);
        // The current time in milliseconds is written into the timestamp parameter.
        url = AppUtils.replaceUrlParam(url, "timestamp", System.currentTimeMillis() + "");

        DebugLog.debug(url);

        // The cookie is synced before loadUrl so the first request carries it.
        UnityBridgeUtils.syncAuthCookie(url);

        webView.setWebChromeClient(new WebProgressClient(this));
        webView.setWebViewClient(new WebPageClient(this));
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);

    }


    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one WebView history entry; the activity closes only when no history
        // is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onDestroy() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        // Detaches the view first, then blanks the page, clears history, drops both clients and
        // destroys it. Setting webView to null makes the null checks elsewhere skip it afterwards.
        binding.contentFrame.removeAllViews();
        if (null != webView) {
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent() != null) {
                ((ViewGroup) (webView.getParent())).removeView(webView);
            }
            webView.setTag(null);
            webView.removeAllViews();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
            System.gc();
        }
        super.onDestroy();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) webView.onResume();
    }


}
