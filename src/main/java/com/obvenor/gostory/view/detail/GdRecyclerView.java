/*
 * A RecyclerView that decides for itself whether a touch should start a scroll before handing the
 * event to the default interception. It records where the tracked pointer went down. On a move, it
 * intercepts only when travel along an axis the layout manager can scroll exceeds touchSlop and
 * that axis dominates, or when both axes can scroll. touchSlop is assigned only in
 * setScrollingTouchSlop, so until that is called it stays 0 and any movement counts.
 */
package com.obvenor.gostory.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GdRecyclerView extends RecyclerView {
    public int initialX;
    public int initialY;
    public int touchSlop;
    // -1 means no pointer is being tracked
    public int activePointerId = -1;
    public GdRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GdRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GdRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before truncation rounds to the nearest pixel for non-negative
                // coordinates, e.g. 10.6 becomes 11 and 10.4 becomes 10.
                initialX = (int) (e.getX() + 0.5f);
                initialY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            }
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                // A newly pressed finger takes over tracking, so later moves are measured from
                // where that finger touched down.
                activePointerId = MotionEventCompat.getPointerId(e, actionIndex);
                initialX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                initialY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);

            }
            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, activePointerId);
                // If the tracked pointer is not in this event, the move is not intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // The slop test applies only before a drag has started.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - initialX;
                    final int dy = y - initialY;
                    boolean startScroll = false;
                    // A layout manager must be set before moves arrive, or these calls throw
                    // NullPointerException.
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    // A horizontal start needs |dx| above the slop and either |dx| ≥ |dy| or
                    // vertical scrolling also possible; e.g. with a horizontal-only manager, slop
                    // 8, dx 12 and dy 20, no scroll starts.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx)>=Math.abs(dy) || canScrollVertically) ) {
                        startScroll = true;
                    }
                    // The vertical rule mirrors the horizontal one, so on a two-way manager either
                    // axis passing the slop is enough.
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy)>=Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // When the test fails, the && short-circuits and super is not called, so the
                    // default logic never sees this move.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                // already dragging: fall through to the default handling
            }
            default:
                return super.onInterceptTouchEvent(e);

        }
    }



    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        // Copies the threshold the base class chooses for the same constant so the local test
        // matches it; any other constant leaves touchSlop at its previous value.
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT: {
                touchSlop = vc.getScaledTouchSlop();
                break;
            }
            case TOUCH_SLOP_PAGING: {
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            }
            default:
                break;
        }
    }
}
