/*
 * Answers two position checks on a view by handing the anchor point to SmartUtil. With a parent
 * set, both checks climb to the first filter without one, whose anchor and flag alone decide. Only
 * isInsideAnchor uses enabled.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * 检测是否在元素内部，默认开启；设置了 parent 时交给 parent 判断
 */
public class PointerFilter {

    /**
     * 默认true
     */
    public boolean enabled = true;

    public PointF anchor;

    public PointerFilter parent;

    public boolean isInsideAnchor(View view) {
        if (parent != null) {
            return parent.isInsideAnchor(view);
        }
        return SmartUtil.canLoadMore(view, anchor, enabled);
    }

    public boolean isInsideBounds(View view) {
        if (parent != null) {
            return parent.isInsideBounds(view);
        }
        return SmartUtil.canRefresh(view, anchor);
    }
}
