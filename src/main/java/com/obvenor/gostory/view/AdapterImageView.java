/*
 * An image view on a rounded-rectangle base that sizes itself from XML attributes in one of four
 * modes, most of them scaled from the device screen width. It also paints a filled rounded
 * background behind the image. The constructor reads the attributes, converts padding and spacing
 * from dp to pixels, and builds the paints. onMeasure then turns mode and image size into exact
 * measure specs, capping height at maxSize. onDraw paints the background and then lets the base
 * class draw the image.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.obvenor.gostory.R;

import app.device.DensityUtils;

import app.download.AppUtils;

public class AdapterImageView extends RoundRectImageView {


    /**
     * Zero or any unknown value leaves the parent's measure specs untouched, and 1 to 4 select the
     * sizing rules in onMeasure.
     */
    public int mode = 0;

    /**
     * Modes 1 to 3 use imageWidth and imageHeight as an aspect ratio and mode 4 as dp sizes, so
     * imageWidth must be nonzero in modes 1 to 3, where it is a divisor.
     */
    public int imageWidth = 0;

    public int imageHeight = 0;

    /**
     * A height cap in pixels, with zero or below meaning no cap, and it never shrinks the width.
     */
    public int maxSize = 0;

    public int horizontalPadding = 20;
    public int spacing = 16;
    public int columnCount = 3;
    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here.
     */
    public int defaultRadius = DensityUtils.dp2px(getContext(), 8);

    public int screenWidth;

    public Context context;
    public int adapterRadius;

    public boolean showBackground = true;
    public Paint backgroundPaint;
    public RectF bounds;

    public boolean showMark = true;
    public Paint markPaint;
    public String mark = "";

    public AdapterImageView(Context context) {
        this(context, null);
    }

    public AdapterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = AppUtils.getScreenWidth();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AdapterImageView, 0, 0);
        mode = array.getInt(2, 0);
        imageWidth = array.getInt(5, 0);
        imageHeight = array.getInt(0, 0);
        maxSize = (int) array.getDimension(6, 0);

        spacing = array.getInt(1, 16);
        horizontalPadding = array.getInt(4, 20);
        columnCount = array.getInt(3, 3);

        adapterRadius = array.getDimensionPixelSize(9, defaultRadius);
        showBackground = array.getBoolean(7, true);
        showMark = array.getBoolean(8, true);
        array.recycle();

        // The attributes hold dp values (defaults 20 and 16), and only here do they become pixels,
        // which onMeasure mode 2 relies on.
        horizontalPadding = DensityUtils.dp2px(context, horizontalPadding);
        spacing = DensityUtils.dp2px(context, spacing);

        //背景
        int adapterBackgroundColor = getResources().getColor(R.color.store_cover_bg);
        // The radius reaches the base class only at construction, so setAdapterRadius later
        // changes only the background corners drawn in onDraw.
        setDrawableRadiusNoInvalidate(adapterRadius);
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(adapterBackgroundColor);
        backgroundPaint.setAntiAlias(true);

        //markPaint
        markPaint = new Paint();
        markPaint.setStyle(Paint.Style.FILL);
        markPaint.setColor(Color.parseColor("#ff0000"));
        markPaint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The background is painted before super.onDraw so that the image is drawn over it, and it
        // fills the full measured size.
        if (showBackground) {
            //背景
            RectF rectF = new RectF();
            bounds = rectF;
            bounds.left = 0;
            bounds.top = 0;
            bounds.right = getMeasuredWidth();
            bounds.bottom = getMeasuredHeight();
            canvas.drawRoundRect(bounds, adapterRadius, adapterRadius, backgroundPaint);
        }

        super.onDraw(canvas);

        if (showMark) {
            TextUtils.isEmpty(mark);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            case 1:
                // Mode 1 treats imageWidth as a width on a 360-unit-wide design, so screenWidth
                // 1080 and imageWidth 120 give 360 px, and imageHeight 160 then gives 360*160/120
                // = 480 px, with integer division truncating.
                int imageWidthFinal_1 = screenWidth * imageWidth / 360;
                int imageHeightFinal_1 = imageWidthFinal_1 * imageHeight / imageWidth;
                if (maxSize > 0 && imageHeightFinal_1 > maxSize) {
                    imageHeightFinal_1 = maxSize;
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(imageWidthFinal_1, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeightFinal_1, MeasureSpec.EXACTLY);
                break;
            case 2:
                // The screen width minus both outer paddings and the gaps between columns is split
                // evenly, so screen 1080, three columns, 48 px spacing and 60 px padding give
                // padding_all 216 and width 288, and a 3:4 ratio gives height 384.
                int padding_all = spacing * (columnCount - 1) + 2 * horizontalPadding;
                int width = (screenWidth - padding_all) / columnCount;
                int imageHeightFinal_2 = imageHeight * width / imageWidth;
                if (maxSize > 0 && imageHeightFinal_2 > maxSize) {
                    imageHeightFinal_2 = maxSize;
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeightFinal_2, MeasureSpec.EXACTLY);
                break;
            case 3:
                // Mode 3 keeps the parent's width spec unchanged and derives only the height, so a
                // 600 px width with imageWidth 16 and imageHeight 9 gives 337 px.
                int widthMeasureSpec_final = MeasureSpec.getSize(widthMeasureSpec);
                int imageHeightFinal_3 = widthMeasureSpec_final * imageHeight / imageWidth;
                if (maxSize > 0 && imageHeightFinal_3 > maxSize) {
                    imageHeightFinal_3 = maxSize;
                }
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeightFinal_3, MeasureSpec.EXACTLY);
                break;
            case 4:
                // Both sizes are fixed dp values converted to pixels, and a maxSize cap shortens
                // only the height, which changes the aspect ratio.
                int imageHeightFinal_4 = DensityUtils.dp2px(context, imageHeight);
                int imageWidthFinal_4 = DensityUtils.dp2px(context, imageWidth);
                if (maxSize > 0 && imageHeightFinal_4 > maxSize) {
                    imageHeightFinal_4 = maxSize;
                }
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(imageWidthFinal_4, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(imageHeightFinal_4, MeasureSpec.EXACTLY);
                break;
            default:
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * None of these setters requests a layout or a redraw, so new values take effect only the next
     * time the view is measured or drawn.
     */
    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setAdapterRadius(int adapterRadius) {
        this.adapterRadius = adapterRadius;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
