/*
 * A TextView that records its maximum line count once, at construction, and collapses to zero
 * height whenever that recorded count is zero. It also holds separate expand and collapse
 * interpolators. Both start as accelerate-decelerate curves and can be replaced one at a time or
 * together.
 */
package com.obvenor.gostory.utils;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvenor.gostory.R;

import java.util.ArrayList;

public class ExpandableTextView extends TextView {

    /**
     * Read once, after the TextView constructor has applied the XML attributes, so later
     * setMaxLines calls never change it.
     */
    public final int collapsedMaxLines;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A recorded count of zero overrides whatever height the parent offers with an exact zero,
        // so no text area is laid out.
        if (collapsedMaxLines == 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TimeInterpolator expandInterpolator;
    public TimeInterpolator collapseInterpolator;

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    /**
     * Sets both directions at once, so a single curve serves expanding and collapsing alike.
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        this.expandInterpolator = interpolator;
        this.collapseInterpolator = interpolator;
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView, defStyleAttr, 0);
        a.getInt(0, 500);
        a.recycle();

        // This must follow super(), because the XML maxLines value is only applied to the TextView
        // inside that call.
        collapsedMaxLines = getMaxLines();
        new ArrayList<>();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();

    }

    public void setAnimationDuration(long animationDuration) {

    }
}
