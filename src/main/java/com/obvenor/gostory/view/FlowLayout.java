/*
 * Places children left to right and starts a new row when the next child plus its horizontal
 * margins won't fit in the padded width, with rows capped at maxLines. onMeasure sizes the group
 * from row widths and heights unless a dimension is EXACTLY. onLayout rebuilds the rows into rows
 * and rowHeights and positions only the children of the first maxLines rows. The spacing
 * attributes become margins only on children given default layout params.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obvenor.gostory.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on each onLayout; entry i pairs with rowHeights entry i.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();
    public int horizontalSpacing = 25;
    public int verticalSpacing;
    public int bottomSpacing;
    /**
     * Row cap, read with an Integer.MAX_VALUE default, which in practice means no cap.
     */
    public int maxLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FlowView, 0, 0);
        if (array != null) {
            // Attributes are read by position in the FlowView styleable: 25px horizontal spacing
            // and 0 for the others when absent.
            horizontalSpacing = array.getDimensionPixelSize(1, 25);
            verticalSpacing = array.getDimensionPixelSize(3, 0);
            bottomSpacing = array.getDimensionPixelSize(0, 0);
            maxLines = array.getInt(2, Integer.MAX_VALUE);
            array.recycle();
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Only these default params carry the spacing; children inflated from XML keep the margins
        // from their own attributes.
        MarginLayoutParams mlp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mlp.leftMargin = horizontalSpacing;
        mlp.topMargin = verticalSpacing;
        mlp.bottomMargin = bottomSpacing;
        return mlp;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        rows.clear();
        rowHeights.clear();
        int width = getWidth();
        int currentLineWidth = 0;
        int height = 0;
        List<View> row = new ArrayList<>();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            LayoutParams layoutParams = childAt.getLayoutParams();
            // The cast needs every child to hold MarginLayoutParams, which both generate methods
            // supply.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            int childWidth = childAt.getMeasuredWidth();
            int childHeight = childAt.getMeasuredHeight();
            // Rows here are built from all children, GONE ones included. Example: 300px wide with
            // 10px padding on each side leaves 280px; a row at 200px plus a 70px child with 25px
            // left margin makes 295, so a new row starts. If the very first child overflows, an
            // empty row of height 0 is stored first.
            if (childWidth + currentLineWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(height);
                rows.add(row);
                row = new ArrayList<>();
                currentLineWidth = 0;
                height = childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            }

            currentLineWidth += childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            // Row height is the tallest child plus its top and bottom margins, so verticalSpacing
            // is folded into it.
            height = Math.max(childHeight + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin, height);
            row.add(childAt);
        }

        // Flushes the last row after the loop; with no children this stores a single empty row.
        rows.add(row);
        rowHeights.add(height);
        int left = 0;
        int top = 0;
        top = top + getPaddingTop();
        left = left + getPaddingLeft();
        // Rows past maxLines are not laid out, so their children keep whatever position they had
        // before.
        int rowCount = Math.min(rows.size(), maxLines);
        for (int i = 0; i < rowCount; i++) {
            row = rows.get(i);
            height = rowHeights.get(i);
            for (int j = 0; j < row.size(); j++) {
                View childAt = row.get(j);
                if (childAt.getVisibility() != GONE) {
                    int childLeft, childTop, childRight, childBottom;
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childAt.getLayoutParams();
                    childLeft = left + marginLayoutParams.leftMargin;
                    childTop = top + marginLayoutParams.topMargin;
                    childRight = childLeft + childAt.getMeasuredWidth();
                    childBottom = childTop + childAt.getMeasuredHeight();
                    childAt.layout(childLeft, childTop, childRight, childBottom);
                    left += childAt.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                }
            }
            // Goes back to the left padding and moves down by the row's full height.
            left = getPaddingLeft();
            top = top + height;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rawWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int rawHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;

        int count = getChildCount();
        // Starts at 1 because the row being filled counts toward maxLines.
        int rowCount = 1;
        int rowWidth = 0;
        int rowHeight = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild deducts the parent's padding from the spec but not the child's margins.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childMeasureWidth = marginLayoutParams.leftMargin + child.getMeasuredWidth() + marginLayoutParams.rightMargin;
            int childMeasureHeight = marginLayoutParams.topMargin + child.getMeasuredHeight() + marginLayoutParams.bottomMargin;

            // Same wrap rule as onLayout, except that GONE children were skipped above.
            if (rowWidth + childMeasureWidth > rawWidth - getPaddingLeft() - getPaddingRight()) {
                // At the row cap the loop stops, so the overflowing child and all later ones add
                // nothing to the size.
                if (rowCount == maxLines) {
                    break;
                }
                rowCount++;
                width = Math.max(width, rowWidth);
                rowWidth = childMeasureWidth;
                height += rowHeight;
                rowHeight = childMeasureHeight;
            } else {
                rowWidth += childMeasureWidth;
                rowHeight = Math.max(rowHeight, childMeasureHeight);
            }
        }
        // Folds in the last row. Two rows 120px and 90px wide, 40px and 30px tall give 120 × 70
        // before padding.
        width = Math.max(width, rowWidth);
        height += rowHeight;

        // AT_MOST and UNSPECIFIED both take the content size plus padding, which is not clamped to
        // the size in the spec.
        if (modeWidth != MeasureSpec.EXACTLY) {
            rawWidth = width + getPaddingRight() + getPaddingLeft();
        }

        if (modeHeight != MeasureSpec.EXACTLY) {
            rawHeight = height + getPaddingTop() + getPaddingBottom();
        }

        setMeasuredDimension(rawWidth, rawHeight);
    }
}
