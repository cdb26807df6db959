/*
 * A WebView that keeps its parent from intercepting touches while a gesture is inside it. It hands
 * scrolling back to the parent when the content hits an edge or when the gesture ends.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrollConflictWebView extends WebView {

    public ScrollConflictWebView(Context context) {

        super(context);

    }

    public ScrollConflictWebView(Context context,
                                 AttributeSet attrs) {

        super(context, attrs);

    }

    @Override

    public void onOverScrolled(int scrollX, int scrollY,

                                  boolean clampedX, boolean clampedY) {

        // A clamped over-scroll means the page cannot scroll further that way, so the parent is
        // allowed to intercept and continue the scroll.
        if (clampedX || clampedY) {

            super.requestDisallowInterceptTouchEvent(false);

        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

    }

    @Override

    public boolean onTouchEvent(MotionEvent ev) {

        // ACTION_DOWN claims the gesture, and ACTION_UP or ACTION_CANCEL releases it so the parent
        // regains interception for the next gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            super.requestDisallowInterceptTouchEvent(true);

        } else if (ev.getAction() == MotionEvent.ACTION_UP

                || ev.getAction() == MotionEvent.ACTION_CANCEL) {

            super.requestDisallowInterceptTouchEvent(false);

        }

        return super.onTouchEvent(ev);

    }

}
