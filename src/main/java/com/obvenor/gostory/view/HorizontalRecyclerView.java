/*
 * RecyclerView that lays out horizontally by default and takes over a touch stream only once the
 * tracked finger has moved past touchSlop along an axis its layout manager can scroll. Down events
 * record the start point of the latest finger, pointer-up moves tracking to a remaining finger,
 * and move events measure against that point until dragging begins. In this class touchSlop is
 * filled only through setScrollingTouchSlop.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {

    /**
     * Start point of the tracked finger, rounded to whole pixels by adding 0.5 before truncating,
     * so 10.6 becomes 11.
     */
    public int downX;
    public int downY;
    public int touchSlop;
    /**
     * Stays -1 until a down event records a pointer.
     */
    public int activePointerId = -1;

    public HorizontalRecyclerView(Context context) {
        super(context);
        initLayoutManager(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutManager(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutManager(context);
    }

    /**
     * Each constructor installs a horizontal LinearLayoutManager, replacing any manager set
     * earlier.
     */
    public final void initLayoutManager(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    /*
     * 只有当滑动距离超过阈值时才拦截，多指按下时以最新落下的手指为准
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录第一个手指id手指落点
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                downX = (int) (event.getX() + 0.5f);
                downY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // 记录第二个手指id和落点
                activePointerId = MotionEventCompat.getPointerId(event, actionIndex);
                downX = (int) (MotionEventCompat.getX(event, actionIndex) + 0.5f);
                downY = (int) (MotionEventCompat.getY(event, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_POINTER_UP:
                // 被跟踪的手指抬起时，改为跟踪另一根仍按下的手指
                if (MotionEventCompat.getPointerId(event, actionIndex) == activePointerId) {
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(event, newIndex);
                    downX = (int) (MotionEventCompat.getX(event, newIndex) + 0.5f);
                    downY = (int) (MotionEventCompat.getY(event, newIndex) + 0.5f);
                }
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE: {
                int index = MotionEventCompat.findPointerIndex(event, activePointerId);
                // The tracked pointer is missing from this event, so the gesture is left to the
                // children.
                if (index < 0) {
                    return false;
                }
                int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                // Before dragging starts, an axis needs movement beyond touchSlop and must
                // outweigh the other axis unless both axes scroll. For example, a horizontal-only
                // manager with slop 8, dx 30 and dy 40 does not intercept, which leaves the
                // vertical gesture to the parent.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - downX;
                    final int dy = y - downY;
                    boolean startScroll = false;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // 横向滑动处理
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    //纵向滑动处理
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // The superclass sees this move only when startScroll is true, because &&
                    // stops early.
                    return startScroll && super.onInterceptTouchEvent(event);
                }
                // Already dragging, so the superclass keeps handling the gesture.
                return super.onInterceptTouchEvent(event);
            }
        }

        return super.onInterceptTouchEvent(event);
    }

    /**
     * Replaces the manager with a horizontal grid in which spanCount is the number of rows.
     */
    public void setGridManager(int spanCount) {
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }
}
