// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide), which is not served here.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A layout placed beside a highlight: above it for Gravity.TOP, below for BOTTOM, left for LEFT
 * and right for RIGHT, padding away from it. Subclasses adjust the margins in offsetMargin.
 */
public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    public HighLight highLight;
    public int layout;
    public int padding;
    public int gravity;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    /**
     * Inflates the layout into the guide's parent and places it beside the highlight.
     */
    public final View getGuideLayout(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        MarginInfo marginInfo = getMarginInfo(gravity, viewGroup);
        offsetMargin(marginInfo, viewGroup, view);
        params.gravity = marginInfo.gravity;
        params.leftMargin = marginInfo.leftMargin;
        params.topMargin = marginInfo.topMargin;
        params.rightMargin = marginInfo.rightMargin;
        params.bottomMargin = marginInfo.bottomMargin;
        view.setLayoutParams(params);
        return view;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    private MarginInfo getMarginInfo(int gravity, ViewGroup viewGroup) {
        MarginInfo marginInfo = new MarginInfo();
        RectF rectF = highLight == null ? new RectF() : highLight.getRectF(viewGroup);
        switch (gravity) {
            case Gravity.LEFT:
                marginInfo.gravity = Gravity.RIGHT;
                marginInfo.rightMargin = (int) (viewGroup.getWidth() - rectF.left + padding);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.TOP:
                marginInfo.gravity = Gravity.BOTTOM;
                marginInfo.bottomMargin = (int) (viewGroup.getHeight() - rectF.top + padding);
                marginInfo.leftMargin = (int) rectF.left;
                break;
            case Gravity.RIGHT:
                marginInfo.leftMargin = (int) (rectF.right + padding);
                marginInfo.topMargin = (int) rectF.top;
                break;
            case Gravity.BOTTOM:
            default:
                marginInfo.topMargin = (int) (rectF.bottom + padding);
                marginInfo.leftMargin = (int) rectF.left;
                break;
        }
        return marginInfo;
    }
}
