/*
 * Web client for the gift web fragment that logs each page and request callback through DebugLog
 * and otherwise defers to WebViewClient. A load error stops the WebView and a certificate error
 * cancels the request. The URL override decision is made against the fragment's stored url rather
 * than the requested one.
 */
package app.gift;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.log.debug.DebugLog;

import com.obvenor.gostory.ui.gift.GiftWebViewFragment;

public class GiftWebViewClient extends WebViewClient {

    public final GiftWebViewFragment fragment;

    public GiftWebViewClient(GiftWebViewFragment giftWebViewFragment) {
        super();
        this.fragment = giftWebViewFragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String str, boolean z) {
        super.doUpdateVisitedHistory(webView, str, z);
        DebugLog.debug("doUpdateVisitedHistory");
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        DebugLog.debug("onPageFinished");
        super.onPageFinished(webView, str);
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        DebugLog.debug("onPageStarted");
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        DebugLog.debug("onReceivedError");
        // Stopping here halts any further loading of the page that failed.
        webView.stopLoading();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        DebugLog.debug("onReceivedSslError");
        // Cancelling tells the WebView not to proceed, so a page with a certificate error is not
        // shown.
        sslErrorHandler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        DebugLog.debug("shouldInterceptRequest");
        return super.shouldInterceptRequest(webView, str);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The requested URL str is ignored; the default decision is asked for the fragment's url
        // instead.
        return super.shouldOverrideUrlLoading(webView, this.fragment.url);
    }
}
