// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide), which is not served here.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;

import java.util.List;

/**
 * Shows a guide over the activity's content, page by page, at most showCounts times per label
 * (counted in the "NewbieGuide" preferences). A tap on a highlight runs its click listener; a tap
 * elsewhere moves to the next page or closes the guide.
 */
public class Controller {
    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final int showCounts;
    private final List<GuidePage> guidePages;
    private final FrameLayout parentView;
    private final SharedPreferences sp;
    private FrameLayout currentLayout;
    private int current;
    private boolean isShowing;

    public Controller(Builder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.alwaysShow = builder.alwaysShow;
        this.showCounts = builder.showCounts;
        this.guidePages = builder.guidePages;
        this.parentView = (FrameLayout) activity.getWindow().getDecorView();
        this.sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    public void show() {
        final int showed = sp.getInt(label, 0);
        if (!alwaysShow && showed >= showCounts) {
            return;
        }
        if (isShowing) {
            return;
        }
        isShowing = true;
        parentView.post(new Runnable() {
            @Override
            public void run() {
                if (guidePages == null || guidePages.isEmpty()) {
                    throw new IllegalStateException("there is no guide to show!! Please add at least one Page.");
                }
                current = 0;
                showGuidePage();
                sp.edit().putInt(label, showed + 1).apply();
            }
        });
    }

    public void resetLabel(String label) {
        sp.edit().putInt(label, 0).apply();
    }

    public void remove() {
        if (currentLayout != null && currentLayout.getParent() != null) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
        isShowing = false;
    }

    private void showGuidePage() {
        final GuidePage page = guidePages.get(current);
        final FrameLayout layout = new FrameLayout(activity);
        // The page colour covers the whole window here, and no highlight area is cut out of it, so
        // highlighted views stay dimmed beneath it; NewbieGuide clears each highlight's shape so
        // the view below shows through.
        layout.setBackgroundColor(page.getBackgroundColor());
        layout.setClickable(true);
        for (HighLight highLight : page.getHighLights()) {
            HighlightOptions options = highLight.getOptions();
            if (options != null && options.relativeGuide != null) {
                layout.addView(options.relativeGuide.getGuideLayout(parentView));
            }
        }
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                for (HighLight highLight : page.getHighLights()) {
                    RectF rectF = highLight.getRectF(parentView);
                    HighlightOptions options = highLight.getOptions();
                    if (rectF.contains(event.getX(), event.getY()) && options != null
                            && options.onClickListener != null) {
                        options.onClickListener.onClick(v);
                        return true;
                    }
                }
                showNextOrRemove();
                return true;
            }
        });
        remove();
        isShowing = true;
        currentLayout = layout;
        parentView.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showNextOrRemove() {
        if (current < guidePages.size() - 1) {
            current++;
            showGuidePage();
        } else {
            remove();
        }
    }
}
