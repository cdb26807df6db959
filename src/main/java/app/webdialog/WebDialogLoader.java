/*
 * Runnable that starts loading the host dialog's url into its WebView, but only when no load is
 * running and canShow holds; loading is set before the call, so a repeat run does nothing.
 */
package app.webdialog;

import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class WebDialogLoader implements Runnable {

    public final WebDialog host;

    public WebDialogLoader(WebDialog webDialog) {
        this.host = webDialog;
    }

    @Override
    public void run() {
        if (!this.host.loading && this.host.canShow()) {
            this.host.loading = true;
            WebView webView = this.host.webView;
            String url = this.host.url;
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        }
    }
}
