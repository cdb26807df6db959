/*
 * Shows a one-time guide popup on the chapter list screen and chains the chapter guide after it.
 * It reads the first-open preference and anchors the popup to the top-end side of the binding's
 * guide anchor view. It then clears the flag, and when the popup is dismissed it calls
 * showChapterGuide.
 */
package app.ui.chapterlist;

import android.view.Gravity;

import com.obvenor.gostory.databinding.ActivityDetailChapterListBinding;
import com.obvenor.gostory.ui.chapterlist.DetailChapterListActivity;
import com.obvenor.gostory.view.guide.GuideRestoreBookPop;

import razerdp.basepopup.BasePopupWindow;

import app.prefs.AppPrefs;

public class GuideShowRunnable implements Runnable {
    public final DetailChapterListActivity activity;

    public GuideShowRunnable(DetailChapterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A missing preference counts as true, so the first run shows the guide. Once the flag is
        // cleared, later runs do nothing and showChapterGuide is never reached from here.
        if (AppPrefs.getBooleanWithDefault("global.first.open.detail.list", true)) {
            activity.restoreBookPop = new GuideRestoreBookPop(activity);
            activity.restoreBookPop.setPopupGravityMode(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE)
                    .setPopupGravity(Gravity.TOP | Gravity.END)
                    .showPopupWindow(activity.binding.guideAnchor);
            // The flag is cleared as soon as the popup is shown rather than on dismissal, so
            // leaving while the popup is open still counts as seen.
            AppPrefs.setBoolean("global.first.open.detail.list", false);
            activity.restoreBookPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    activity.showChapterGuide();
                }
            });
        }
    }
}
