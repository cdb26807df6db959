package statusbar;

import android.app.Activity;
import android.content.res.Resources;

/**
 * Reads the status bar height of the given activity's screen, in pixels (0 when the system
 * declares none).
 */
public class StatusBarHelper {

    public final int statusBarHeight;

    public StatusBarHelper(Activity activity) {
        Resources resources = activity.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
