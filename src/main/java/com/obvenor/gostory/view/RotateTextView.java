/*
 * TextView that draws its text rotated about the view's center, by 315 degrees unless the styled
 * attribute or setDegrees gives another value, and that measures itself as a square as wide as the
 * text would be.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obvenor.gostory.R;

public class RotateTextView extends AppCompatTextView {

    public int degrees;


    public RotateTextView(Context context) {
        this(context,null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);


        // With null attrs, as from the one-argument constructor, obtainStyledAttributes yields
        // defaults, so index 0 falls back to 315.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RotateTextView);
        degrees = a.getInteger(0, 315);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // save and restore keep the translate and rotate within this draw, so later drawing on the
        // canvas isn't rotated.
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.rotate(degrees, getWidth() / 2.0f, getHeight() / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, giving a square.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }
}
