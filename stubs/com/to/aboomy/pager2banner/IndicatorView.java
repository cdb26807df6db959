// Stand-in for pager2banner's (com.to.aboomy:pager2banner) IndicatorView, which is not served here.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one rounded dot per page in a row; the selected page's dot has its own colour and size.
 */
public class IndicatorView extends View implements Indicator {
    public static final int INDICATOR_CIRCLE = 0;

    public int pagerCount;
    public int selectedPage;
    public float offset;
    public int indicatorColor = Color.GRAY;
    public int indicatorSelectorColor = Color.WHITE;
    public float indicatorRatio = 1.0f;
    public float indicatorSelectedRatio = 1.0f;
    public float indicatorRadius;
    public float indicatorSelectedRadius;
    public float indicatorSpacing;
    public int indicatorStyle = INDICATOR_CIRCLE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorRadius = dip2px(3.5f);
        indicatorSelectedRadius = indicatorRadius;
        indicatorSpacing = dip2px(10f);
    }

    public int dip2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Width to height of a dot; the selected ratio follows while the two are equal. */
    public IndicatorView setIndicatorRatio(float ratio) {
        if (indicatorSelectedRatio == indicatorRatio) {
            indicatorSelectedRatio = ratio;
        }
        indicatorRatio = ratio;
        return this;
    }

    /** Dot radius in dp; the selected radius follows while the two are equal. */
    public IndicatorView setIndicatorRadius(float radiusDp) {
        int radius = dip2px(radiusDp);
        if (indicatorSelectedRadius == indicatorRadius) {
            indicatorSelectedRadius = radius;
        }
        indicatorRadius = radius;
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacingDp) {
        indicatorSpacing = dip2px(spacingDp);
        return this;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        indicatorSelectorColor = color;
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    @Override
    public void initIndicatorCount(int pagerCount) {
        this.pagerCount = pagerCount;
        setVisibility(pagerCount > 1 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        selectedPage = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public float dotWidth(boolean selected) {
        return 2 * (selected ? indicatorSelectedRadius * indicatorSelectedRatio : indicatorRadius * indicatorRatio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotWidth(true) + dotWidth(false) * Math.max(pagerCount - 1, 0)
                + indicatorSpacing * Math.max(pagerCount - 1, 0)) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * Math.max(indicatorRadius, indicatorSelectedRadius)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pagerCount <= 1) {
            return;
        }
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft();
        for (int i = 0; i < pagerCount; i++) {
            boolean selected = i == selectedPage;
            float width = dotWidth(selected);
            float radius = selected ? indicatorSelectedRadius : indicatorRadius;
            paint.setColor(selected ? indicatorSelectorColor : indicatorColor);
            rect.set(left, centerY - radius, left + width, centerY + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + indicatorSpacing;
        }
    }
}
