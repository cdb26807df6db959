package widget;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar for a page: the content is laid out behind a transparent status bar, and
 * the page's title bar view is pushed down by the status bar height so it stays clear of it.
 * show() applies it; it can be applied again after the window changes.
 */
public class LoadingView {
    public final Activity activity;
    public final View titleBar;
    public final boolean darkFont;
    private boolean titleBarPadded;

    public LoadingView(Activity activity, View titleBar, boolean darkFont) {
        this.activity = activity;
        this.titleBar = titleBar;
        this.darkFont = darkFont;
    }

    public void show() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        if (titleBar != null && !titleBarPadded) {
            int statusBarHeight = getStatusBarHeight(activity);
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += statusBarHeight;
                titleBar.setLayoutParams(params);
            }
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            titleBarPadded = true;
        }
    }

    /**
     * The status bar height in pixels, 0 when the system declares none.
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
