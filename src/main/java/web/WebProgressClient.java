/*
 * Mirrors WebView load progress in WebActivity's progress bar and shows the page title in its
 * title text.
 */
package web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obvenor.gostory.ui.web.WebActivity;

public class WebProgressClient extends WebChromeClient {

    public final WebActivity activity;

    public WebProgressClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Treats 98 or more as done and hides the bar; below that the bar is shown if hidden and
        // set, so 40 shows 40.
        if (newProgress >= 98) {
            activity.binding.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.binding.progressBar.getVisibility() != View.VISIBLE) {
                activity.binding.progressBar.setVisibility(View.VISIBLE);
            }
            activity.binding.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }


    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // A title that is empty, longer than 50 characters or contains "/asg/portal/" leaves the
        // previous title in place.
        if (!TextUtils.isEmpty(title) && title.length() <= 50 && !title.contains("/asg/portal/")) {
            activity.binding.titleText.setText(title);
        }
    }
}
