/*
 * Draws a bitmap clipped to a rounded rectangle, with an optional fill behind it and an optional
 * stroked border around it. The constructor reads the styled attributes, and initView then marks
 * the view ready and runs any shader update that was deferred. updateShader builds a BitmapShader
 * and a matrix that scales and centres the bitmap over drawRect, and onDraw paints the background,
 * the image and the border in that order. The bitmap, rects, paints and the ready/pendingUpdate
 * flags come from BaseImageView and are shared by all of these steps.
 */
package com.obvenor.gostory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.obvenor.gostory.R;

/**
 * 圆角
 */
@SuppressLint("AppCompatCustomView")
public class RoundRectImageView extends BaseImageView {


    public RoundRectImageView(Context context) {
        super(context);
        initView();
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.RoundRectImageView, defStyle, 0);

        if (a != null) {
            // Attributes are read by index. Both radius fields read index 5 with the same fb_10
            // default, so the image and border corners start out equal.
            borderWidth = a.getDimensionPixelSize(2, 0);
            borderColor = a.getColor(0, DEFAULT_COLOR);
            borderOverlay = a.getBoolean(1, false);
            cornerRadius = a.getDimensionPixelSize(5, getResources().getDimensionPixelSize(R.dimen.fb_10));
            cornerRadiusNoInvalidate = a.getDimensionPixelSize(5, getResources().getDimensionPixelSize(R.dimen.fb_10));
            // Index 3 takes priority over index 4. If neither is set, circleBackgroundColor keeps
            // whatever value it already had.
            if (a.hasValue(3)) {
                circleBackgroundColor = a.getColor(3, 0);
            } else if (a.hasValue(4)) {
                circleBackgroundColor = a.getColor(4, 0);
            }
            a.recycle();
        }
        initView();
    }

    private void setDisableCircularTransformation(boolean b) {
        // Returns early when the value is unchanged, so refreshBitmap only runs on a real toggle.
        if (disableCircularTransformation == b) {
            return;
        }
        disableCircularTransformation = b;
        refreshBitmap();
    }

    @Override
    public void updateShader() {
        if (viewRect == null || drawRect == null) {
            return;
        }
        // Before initView has set ready, the shader is not built and pendingUpdate asks initView
        // to rerun this method. The rect and matrix steps below still run.
        if (!ready) {
            pendingUpdate = true;
        } else if (getWidth() != 0 || getHeight() != 0) {
            if (bitmap == null) {
                invalidate();
            } else {
                shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                fillPaint.setAntiAlias(true);
                fillPaint.setShader(shader);

                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setAntiAlias(true);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);

                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setAntiAlias(true);
                circlePaint.setColor(circleBackgroundColor);

                bitmapHeight = bitmap.getHeight();
                bitmapWidth = bitmap.getWidth();
            }
        }

        // viewRect is the content box inside the padding. For example, a 200x100 view with 10px
        // padding on every side gives (10,10,190,90).
        viewRect.set(new RectF(getPaddingLeft(), getPaddingTop(),
                getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()),
                getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom())));
        drawRect.set(viewRect);
        // The border stroke is centred on the viewRect outline. Insetting drawRect by half the
        // stroke width (2px for a width of 4) ends the image at the stroke's inner edge instead of
        // under it.
        if (!borderOverlay && borderWidth > 0) {
            drawRect.inset(borderWidth / 2f, borderWidth / 2f);
        }

        if (fillPaint != null) {
            fillPaint.setColorFilter(colorFilter);
        }

        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.set(null);
        float bitmapOffsetX = 0;
        float bitmapOffsetY = 0;
        float dstWidth = drawRect.width();
        float dstHeight = drawRect.height();
        float drWidth = dstWidth;
        float drHeight = dstHeight;
        float scale;
        // Compares aspect ratios by cross-multiplying, then scales so the bitmap covers drawRect
        // and crops the overflow. For example, a 400x200 bitmap in a 100x100 rect gives 40000 >
        // 20000, so scale = 100/200 = 0.5, the scaled width is 200, and offsetX = (100-200)/2 =
        // -50.
        if (bitmapWidth * dstHeight > dstWidth * bitmapHeight) {
            scale = drHeight / (float) bitmapHeight;
            bitmapOffsetX = (drWidth - scale * bitmapWidth) * 0.5f;
        } else {
            scale = drWidth / (float) bitmapWidth;
            bitmapOffsetY = (drHeight - scale * bitmapHeight) * 0.5f;
        }
        matrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, so -50 becomes -49. They are then
        // shifted to drawRect's origin because the shader draws in canvas coordinates.
        matrix.postTranslate((int) (bitmapOffsetX + 0.5f) + drawRect.left, (int) (bitmapOffsetY + 0.5f) + drawRect.top);

        if (shader != null) {
            shader.setLocalMatrix(matrix);
        }
        invalidate();
    }

    public final void initView() {
        // ready must be true before the pending update runs, or updateShader would only set
        // pendingUpdate again.
        super.setScaleType(SCALE_TYPE);
        ready = true;

        setOutlineProvider(new CircleOutlineProvider());

        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }


    public int getBorderWidth() {
        return borderWidth;
    }


    /**
     * @deprecated Use {@link #getCircleBackgroundColor()} instead.
     */
    @Deprecated
    public int getFillColor() {
        return getCircleBackgroundColor();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With the transformation disabled, plain ImageView drawing is used and none of the
        // rounded paints are applied.
        if (disableCircularTransformation) {
            super.onDraw(canvas);
            return;
        }
        if (bitmap == null) {
            return;
        }
        // The background is skipped when it is fully transparent. The image paint is drawn over
        // the same rounded drawRect.
        if (circleBackgroundColor != Color.TRANSPARENT) {
            canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, circlePaint);
        }
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, fillPaint);
        if (borderWidth > 0) {
            // The border uses viewRect and its own radius, so it can differ from the image
            // corners.
            canvas.drawRoundRect(viewRect, cornerRadiusNoInvalidate, cornerRadiusNoInvalidate, borderPaint);
        }
    }


    /**
     * @param borderOverlay set true to overlay the border over the image.
     */
    public void setBorderOverlay(boolean borderOverlay) {
        if (borderOverlay == this.borderOverlay) {
            return;
        }

        this.borderOverlay = borderOverlay;
        updateShader();
    }


    /**
     * @param borderWidth The border width.
     */
    public void setBorderWidth(int borderWidth) {
        // Only a changed width recomputes drawRect and the shader.
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }


    /**
     * @param circleBackgroundColorResId The color resource of the background.
     */
    public void setCircleBackgroundColorResource(@ColorRes int circleBackgroundColorResId) {
        setCircleBackgroundColor(ContextCompat.getColor(getContext(), circleBackgroundColorResId));
    }

    /**
     * Round corner radius.
     *
     * @param cornerRadius corner radius
     */
    public void setDrawableRadius(float cornerRadius) {
        // Only stores the value. It takes effect on the next draw, with no invalidate here.
        this.cornerRadius = cornerRadius;
    }

    /**
     * Round corner radius of the border.
     *
     * @param cornerRadius corner radius
     */
    public void setDrawableRadiusNoInvalidate(float cornerRadius) {
        // Like setDrawableRadius, only stores the value. The border radius changes on the next
        // draw.
        this.cornerRadiusNoInvalidate = cornerRadius;
    }

    @Deprecated
    public void setFillColor(@ColorInt int fillColor) {
        setCircleBackgroundColor(fillColor);
    }

    @Deprecated
    public void setFillColorResource(@ColorRes int fillColorResId) {
        setCircleBackgroundColorResource(fillColorResId);
    }

}
