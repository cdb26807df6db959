/*
 * Chains the play guide after the like popup. run installs a dismiss listener on the fragment's
 * likePopup. When that popup closes, a GuidePlayPop with the captured width is shown below its
 * anchor, and closing that popup stores guide.play as true in preferences.
 */
package app.chapterdetail.listeners;

import android.view.Gravity;

import com.obvenor.gostory.ui.detail.ChapterDetailFragment;
import com.obvenor.gostory.view.guide.GuidePlayPop;

import app.prefs.AppPrefs;
import razerdp.basepopup.BasePopupWindow;

public class GuideShowTask implements Runnable {
    public final ChapterDetailFragment fragment;
    public final boolean showGuide;

    public GuideShowTask(ChapterDetailFragment fragment, boolean showGuide) {
        this.fragment = fragment;
        this.showGuide = showGuide;
    }

    @Override
    public void run() {
        // The width is read when run executes, so run must come after the info layout has been
        // measured; an unmeasured view reports 0.
        int measuredWidth = fragment.binding.infoLayout.getMeasuredWidth();
        fragment.likePopup.setOnDismissListener(new GuideDismissListener(this, measuredWidth));
    }

    public class GuideDismissListener extends BasePopupWindow.OnDismissListener {
        public final GuideShowTask showTask;
        public final int measuredWidth;

        public GuideDismissListener(GuideShowTask showTask, int measuredWidth) {
            this.showTask = showTask;
            this.measuredWidth = measuredWidth;
        }

        @Override
        public void onDismiss() {
            // The captured width and showGuide are passed straight to the popup, while the third
            // argument is always false.
            GuidePlayPop pop = new GuidePlayPop(showTask.fragment.getContext(), measuredWidth, false, showTask.showGuide);
            pop.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
            pop.setPopupGravity(Gravity.BOTTOM);
            pop.showPopupWindow();
            // The action listener is attached only after showPopupWindow has been called.
            pop.listener = new GuideDismissPopCallback(this, pop);
            pop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Remember that the play guide has been shown
                    AppPrefs.setBoolean("guide.play", true);
                }
            });
        }

        /**
         * Stores the dismiss listener and the popup it belongs to, and adds no behaviour of its
         * own.
         */
        public class GuideDismissPopCallback implements GuidePlayPop.OnGuideActionListener {
            public final GuideDismissListener guideDismissListener;
            public final GuidePlayPop pop;

            public GuideDismissPopCallback(GuideDismissListener guideDismissListener, GuidePlayPop pop) {
                this.guideDismissListener = guideDismissListener;
                this.pop = pop;
            }
        }
    }
}
