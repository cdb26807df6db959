/*
 * Handles page-loading events for WebActivity's WebView: it hides the activity's progress bar when
 * a page finishes, stops loading on errors, and on an SSL error cancels the request and shows a
 * dialog. The other overrides only log and defer to WebViewClient.
 */
package web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.debug.DebugLog;

import com.obvenor.gostory.R;
import com.obvenor.gostory.ui.web.WebActivity;

import dialog.LoadingDialog;

public class WebPageClient extends WebViewClient {

    public final WebActivity activity;

    public WebPageClient(WebActivity webActivity) {
        this.activity = webActivity;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Passes the activity's stored url, not the requested one, to the default handler, which
        // returns false so the WebView loads the request itself.
        return super.shouldOverrideUrlLoading(view, activity.url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        DebugLog.debug("doUpdateVisitedHistory");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        DebugLog.debug("onPageFinished");
        super.onPageFinished(view, url);
        activity.binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        DebugLog.debug("onPageStarted");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLog.debug("onReceivedError");
        // Stops the load on any reported error; no error page or message is shown here.
        view.stopLoading();
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        DebugLog.debug("onReceivedSslError");
        // Cancelling refuses the certificate, so the page does not load; the dialog only informs
        // the user.
        handler.cancel();
        // The dialog is created once and kept on the activity, so later SSL errors reuse it; both
        // listener buttons do nothing.
        if (activity.dialog == null) {
            activity.dialog = new LoadingDialog(activity);
            activity.dialog.listener = new LoadingDialog.DialogListener() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {

                }
            };
        }
        activity.dialog.show(activity.getString(R.string.menu_tip),
                activity.getString(R.string.cancel),
                activity.getString(R.string.goto_settings),
                activity.getString(R.string.ok));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        DebugLog.debug("shouldInterceptRequest");
        return super.shouldInterceptRequest(view, url);
    }


}
