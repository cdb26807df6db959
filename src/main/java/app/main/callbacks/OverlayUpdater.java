/*
 * Adds or removes two clickable translucent views on Main's root ConstraintLayout, kept in the
 * activity's spareViewFirst and spareViewSecond fields. When masked, each missing view is created
 * and placed: one pinned to the top with topY as its height, and one pinned to the bottom with the
 * bottom navigation's height. When unmasked, each present view is removed and its field is reset
 * to null, so the next mask builds fresh views.
 */
package app.main.callbacks;

import android.graphics.Color;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvenor.gostory.databinding.ActivityMainBinding;
import com.obvenor.gostory.ui.main.MainActivity;

/**
 * While the gift page's web content shows a mask, Main dims what lies outside it: the strip above
 * the page (down to topY) and the bottom tabs. The dim views take the taps. Unmasking removes them.
 */
public class OverlayUpdater implements Runnable {
    public final MainActivity activity;
    public final boolean masked;
    public final int topY;

    public OverlayUpdater(MainActivity activity, boolean masked, int topY) {
        this.activity = activity;
        this.masked = masked;
        this.topY = topY;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        ActivityMainBinding binding = activity.binding;
        if (masked) {
            // The null checks make repeated masked runs add nothing new; an existing view is kept,
            // so a different topY from a later run does not resize the top strip.
            if (activity.spareViewFirst == null) {
                activity.spareViewFirst = createOverlay(activity);
                ConstraintLayout.LayoutParams top = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, Math.max(topY, 0));
                top.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.rootLayout.addView(activity.spareViewFirst, top);
            }
            if (activity.spareViewSecond == null) {
                activity.spareViewSecond = createOverlay(activity);
                ConstraintLayout.LayoutParams bottom = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT, binding.bottomNavigation.getHeight());
                bottom.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                binding.rootLayout.addView(activity.spareViewSecond, bottom);
            }
        } else {
            if (activity.spareViewFirst != null) {
                binding.rootLayout.removeView(activity.spareViewFirst);
                activity.spareViewFirst = null;
            }
            if (activity.spareViewSecond != null) {
                binding.rootLayout.removeView(activity.spareViewSecond);
                activity.spareViewSecond = null;
            }
        }
    }

    private static View createOverlay(MainActivity activity) {
        View view = new View(activity);
        view.setBackgroundColor(Color.parseColor("#99000000"));
        view.setClickable(true);
        return view;
    }
}
