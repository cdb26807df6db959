/*
 * Shows one sign-in web page inside a web view created in code; GiftFragment creates one instance
 * per tab, each with a different signPosition. initData builds the page URL from the base URL,
 * URL-encoded device headers and a timestamp, syncs the auth cookie, attaches the gift web clients
 * and loads the page. Each resume resumes the web view and pushes the page type and the
 * notification permission state to the page's JavaScript. onDestroy tears the web view down
 * completely.
 */
package com.obvenor.gostory.ui.gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationManagerCompat;

import app.AppGlobals;
import app.core.UnityBridgeUtils;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.gift.GiftWebChromeClient;
import app.gift.GiftWebViewClient;
import app.log.debug.DebugLog;
import app.rxbus.CodedPayload;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.common.log.ALog;
import com.obvenor.gostory.R;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.databinding.FragmentGiftWebviewBinding;
import com.obvenor.gostory.ui.web.WebManager;
import com.obvenor.gostory.view.ScrollConflictWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

public class GiftWebViewFragment extends BaseFragment<FragmentGiftWebviewBinding, BaseViewModel> implements View.OnClickListener {

    /**
     * The page type, passed to WebManager and to the page's getSignPageInfo call.
     */
    public int signPosition;
    public ScrollConflictWebView webView;
    public String url;

    public GiftWebViewFragment(int signPosition) {
        this.signPosition = signPosition;
    }

    /**
     * When the framework recreates the fragment it uses this constructor, so signPosition stays 0.
     */
    public GiftWebViewFragment() {
    }

    @Override
    public void initData() {
        // The web view is created here with the activity as context rather than inflated, and is
        // added to the layout's container.
        webView = new ScrollConflictWebView(getActivity());
        binding.container.addView(webView);
        // The hosting activity must be a BaseActivity, or this cast throws ClassCastException.
        WebManager webManager = new WebManager((BaseActivity) getActivity(), webView);
        webManager.init();
        webManager.setSignPosition(signPosition);
        url = DeviceHeaders.getBaseUrl() + "other/sign/sign.html";
        String header = DeviceHeaders.buildImmersionHeaders(null, false);
        try {
            // Encoding lets the header JSON travel as a single query value. If encoding fails, the
            // unencoded text is used.
            header = URLEncoder.encode(header, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ALog.e(e);
        }
        url = AppUtils.replaceUrlParam(url, "json", header);
        // The millisecond timestamp gives each load a distinct URL.
        url = AppUtils.replaceUrlParam(url, "timestamp", String.valueOf(System.currentTimeMillis()));
        DebugLog.debug(url);
        // The cookie is synced before loadUrl so it applies to the first request.
        UnityBridgeUtils.syncAuthCookie(url);
        // Both clients are set before loadUrl so they see the first page load.
        webView.setWebChromeClient(new GiftWebChromeClient(this));
        webView.setWebViewClient(new GiftWebViewClient(this));
        webView.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel(BaseViewModel.class);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initParams() {

    }

    @Override
    public void onEventReceived(CodedPayload payload) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift_webview;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        // Teardown order is: load an empty page to stop the content, clear history, detach from
        // any parent, drop the clients, then destroy, which needs the view out of the hierarchy.
        // Nulling webView makes the onPause and onResume guards skip it afterwards.
        binding.container.removeAllViews();
        if (webView != null){
            webView.removeAllViews();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent()!=null)
                ((ViewGroup)(webView.getParent())).removeView(webView);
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
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
        // Sent on every resume. For example, signPosition 2 sends {"type":2} to getSignPageInfo.
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("type", signPosition);
        } catch (Exception e) {
            ALog.e(e);
        }
        String type = "";
        if (object != null) {
            type = object.toString();
        }
        UnityBridgeUtils.callJavascript(activity, webView, "getSignPageInfo", type);

        JSONObject object2 = null;
        try {
            object2 = new JSONObject();
            // The permission is read on every resume, so enabling notifications in system settings
            // reaches the page on return as {"status":"1"}; otherwise the page gets
            // {"status":"0"}.
            boolean isEnable = NotificationManagerCompat.from(AppGlobals.application).areNotificationsEnabled();
            if (isEnable) {
                object2.put("status", "1");
            } else {
                object2.put("status", "0");
            }
        } catch (Exception e) {
            ALog.e(e);
        }
        String notifyType = "";
        if (object2 != null) {
            notifyType = object2.toString();
        }
        UnityBridgeUtils.callJavascript(activity, webView, "notifationCallBack", notifyType);
    }
}
