/*
 * Chrome client for the gift web fragment that hands progress and title events to the default
 * WebChromeClient handling and keeps no state.
 */
package app.gift;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obvenor.gostory.ui.gift.GiftWebViewFragment;

public class GiftWebChromeClient extends WebChromeClient {

    /**
     * The fragment argument is accepted but not stored.
     */
    public GiftWebChromeClient(GiftWebViewFragment giftWebViewFragment) {
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        super.onReceivedTitle(webView, str);
        if (!TextUtils.isEmpty(str) && str.length() <= 50 && str.contains("/asg/portal/")) {
            return;
        }
    }
}
