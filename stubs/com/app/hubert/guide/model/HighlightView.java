// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide), which is not served here.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * A highlight around a view, grown by padding on every side.
 */
public class HighlightView implements HighLight {
    private final View hole;
    /**
     * Shape and round are only stored and returned in this stub, and nothing draws them;
     * NewbieGuide cuts the highlight out in this shape.
     */
    private final Shape shape;
    private final int round;
    private final int padding;
    private HighlightOptions options;

    public HighlightView(View hole, Shape shape, int round, int padding) {
        this.hole = hole;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    @Override
    public RectF getRectF(View target) {
        int[] holeLocation = new int[2];
        int[] targetLocation = new int[2];
        hole.getLocationInWindow(holeLocation);
        target.getLocationInWindow(targetLocation);
        float left = holeLocation[0] - targetLocation[0] - padding;
        float top = holeLocation[1] - targetLocation[1] - padding;
        return new RectF(left, top, left + hole.getWidth() + 2 * padding, top + hole.getHeight() + 2 * padding);
    }
}
