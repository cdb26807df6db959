/*
 * Holds the shared state for image views that draw their image through a bitmap shader with
 * rounded corners, a border and a background color. Every way of setting an image (bitmap,
 * drawable, resource, URI) ends in refreshBitmap, which turns the current drawable into a bitmap
 * and calls the subclass's updateShader. Size and padding changes call updateShader directly. The
 * paints, rects, matrix and flags are public fields the subclass reads and fills.
 * CircleOutlineProvider shapes the view outline from drawRect and cornerRadius unless the
 * transformation is disabled.
 */
package com.obvenor.gostory.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

/**
 * Base of the rounded image views: keeps the current drawable as a bitmap with its paints and
 * rects, and asks the subclass to rebuild the shader whenever the image, size or padding change.
 */
@SuppressLint("AppCompatCustomView")
public abstract class BaseImageView extends ImageView {
    public static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * A ColorDrawable is one color everywhere, so a 2x2 bitmap holds all of it.
     */
    public static final int COLORDRAWABLE_DIMENSION = 2;
    public static final int DEFAULT_COLOR = Color.BLACK;

    /**
     * The area the image is drawn into; CircleOutlineProvider also builds the outline from it.
     */
    public final RectF drawRect = new RectF();
    public final RectF viewRect = new RectF();
    public Matrix matrix = new Matrix();
    public final Paint fillPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint circlePaint = new Paint();

    public int borderColor = DEFAULT_COLOR;
    public int borderWidth = 0;
    public int circleBackgroundColor = Color.TRANSPARENT;
    public boolean borderOverlay;
    public float cornerRadius;
    public float cornerRadiusNoInvalidate;

    public Bitmap bitmap;
    public BitmapShader shader;
    public int bitmapWidth;
    public int bitmapHeight;
    public ColorFilter colorFilter;

    public boolean ready;
    public boolean pendingUpdate;
    /**
     * When true, refreshBitmap keeps no bitmap and the outline follows the background instead.
     */
    public boolean disableCircularTransformation;

    public BaseImageView(Context context) {
        super(context);
    }

    public BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Rebuilds the shader and the draw rects from the current bitmap and size.
     */
    public abstract void updateShader();

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Drawing always crops to the center, whatever is asked.
        super.setScaleType(SCALE_TYPE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the draw area, so the shader is rebuilt.
        updateShader();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding shrinks the draw area, so the shader is rebuilt; setPaddingRelative below does
        // the same.
        updateShader();
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(@ColorInt int borderColor) {
        // An unchanged color returns early and skips the redraw.
        if (borderColor == this.borderColor) {
            return;
        }
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public int getCircleBackgroundColor() {
        return circleBackgroundColor;
    }

    public void setCircleBackgroundColor(@ColorInt int circleBackgroundColor) {
        if (circleBackgroundColor == this.circleBackgroundColor) {
            return;
        }
        this.circleBackgroundColor = circleBackgroundColor;
        circlePaint.setColor(circleBackgroundColor);
        invalidate();
    }

    public boolean isBorderOverlay() {
        return borderOverlay;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // super runs first so that getDrawable() in refreshBitmap already sees the new image; the
        // three setters below keep the same order.
        refreshBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        refreshBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        refreshBitmap();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        refreshBitmap();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compares by reference, so a different filter object with equal settings is still applied
        // and redrawn.
        if (cf == colorFilter) {
            return;
        }
        colorFilter = cf;
        // Called from the ImageView constructor before the paints exist.
        if (fillPaint != null) {
            fillPaint.setColorFilter(cf);
        }
        invalidate();
    }

    @Override
    public ColorFilter getColorFilter() {
        // Returns the filter stored here, the one applied to fillPaint.
        return colorFilter;
    }

    /**
     * Takes the bitmap of the current drawable (none while the transformation is off) and
     * rebuilds the shader.
     */
    public void refreshBitmap() {
        // getDrawable() may be null, which leaves bitmap null, so updateShader has to handle a
        // null bitmap.
        bitmap = disableCircularTransformation ? null : getBitmapFromDrawable(getDrawable());
        updateShader();
    }

    public Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned; nothing is drawn into a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap result;
            if (drawable instanceof ColorDrawable) {
                result = Bitmap.createBitmap(COLORDRAWABLE_DIMENSION, COLORDRAWABLE_DIMENSION, BITMAP_CONFIG);
            } else {
                // A drawable without an intrinsic size takes the view's size. Before layout that
                // size is 0, so such a drawable gives no bitmap.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
                if (width <= 0 || height <= 0) {
                    return null;
                }
                result = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(result);
            // Bounds match the canvas so the drawable fills the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clips the view's outline to the rounded draw area.
     */
    public class CircleOutlineProvider extends ViewOutlineProvider {
        @Override
        public void getOutline(View view, Outline outline) {
            if (disableCircularTransformation) {
                // The outline then comes from the view's background, as for a plain view.
                ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
            } else {
                Rect bounds = new Rect();
                // roundOut rounds outward to whole pixels, so a drawRect of 0.5..99.5 becomes
                // 0..100 and the outline covers all of it.
                drawRect.roundOut(bounds);
                outline.setRoundRect(bounds, cornerRadius);
            }
        }
    }
}
