/*
 * ImageView that clips its drawing to a rectangle with separately rounded corners. The radii come
 * from styled attributes, and any corner left at 0 takes the shared cornerRadius. onLayout caches
 * the size that onDraw needs to build the clip path.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvenor.gostory.R;

public class RoundImageView extends ImageView {
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public float viewWidth;
    public float viewHeight;

    /**
     * The constructors chain, so loadAttributes runs again at each level and re-reads the same
     * values.
     */
    public RoundImageView(Context context) {
        this(context, null);
        loadAttributes(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        loadAttributes(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        cornerRadius = a.getDimensionPixelOffset(2, 0);
        topLeftRadius = a.getDimensionPixelOffset(1, 0);
        topRightRadius = a.getDimensionPixelOffset(4, 0);
        bottomRightRadius = a.getDimensionPixelOffset(3, 0);
        bottomLeftRadius = a.getDimensionPixelOffset(0, 0);
        // While cornerRadius is non-zero, a corner cannot be made sharp, since 0 means "use the
        // shared radius".
        if (topLeftRadius == 0)
            topLeftRadius = cornerRadius;
        if (topRightRadius == 0)
            topRightRadius = cornerRadius;
        if (bottomRightRadius == 0)
            bottomRightRadius = cornerRadius;
        if (bottomLeftRadius == 0)
            bottomLeftRadius = cornerRadius;
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int radiusXLeft = Math.max(topLeftRadius, bottomLeftRadius);
        final int radiusXRight = Math.max(topRightRadius, bottomRightRadius);
        final int radiusYTop = Math.max(topLeftRadius, topRightRadius);
        final int radiusYBottom = Math.max(bottomLeftRadius, bottomRightRadius);
        // Clips only if the larger radii on each side fit. For 100 by 100 with every radius 20, 40
        // fits both ways. The height check is strict, so a 0 by 0 size before the first layout is
        // never clipped.
        if (viewWidth >= (radiusXLeft + radiusXRight) && viewHeight > (radiusYTop + radiusYBottom)) {

            Path path = new Path();
            // Corners are quadratic curves with the corner point as control, close to but not
            // exactly circular arcs.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here because onDraw reads these values; before the first layout they are 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
