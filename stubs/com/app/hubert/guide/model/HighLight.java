// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide), which is not served here.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * An area of the screen that a guide page points at.
 */
public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    /**
     * The area in the coordinates of the given target, usually the guide's parent view.
     */
    RectF getRectF(View target);

    HighlightOptions getOptions();
}
