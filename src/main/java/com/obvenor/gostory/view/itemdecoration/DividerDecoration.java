/*
 * Reserves room after each item and paints the divider drawable into it. hasDivider makes the same
 * per-child decision for getItemOffsets and onDraw, so the room reserved and the divider drawn
 * always agree. The divider field starts null; until it is assigned, no room is reserved and
 * nothing is drawn.
 */
package com.obvenor.gostory.view.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider drawable after every item: below it for a VERTICAL list, to its right for a
 * HORIZONTAL one. The last item gets one only when showLastDivider is true. divider must be set
 * before the list is drawn.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    public final int orientation;
    public final boolean showLastDivider;

    /**
     * The context is not stored; only the orientation and the last-divider flag are kept.
     */
    public DividerDecoration(Context context, int orientation, boolean showLastDivider) {
        this.orientation = orientation;
        this.showLastDivider = showLastDivider;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Children without an adapter position, such as ones being removed, get no divider.
        if (position == RecyclerView.NO_POSITION || divider == null) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // With 5 items and showLastDivider false, positions 0 to 3 get a divider and position 4
        // does not.
        return showLastDivider || position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            // The reserved height is the drawable's intrinsic height, so the divider needs one.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The bottom margin and translation are added so the divider stays under an item
                // while it moves or animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // The divider spans the list's width inside its left and right padding.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            // ItemDecoration.onDraw paints beneath the item views, into the room reserved by
            // getItemOffsets.
            divider.draw(canvas);
        }
    }
}
