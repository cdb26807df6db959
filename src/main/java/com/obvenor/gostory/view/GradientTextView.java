/*
 * Draws its own text without calling super.onDraw, filling it with a horizontal gradient that
 * fades from the current text color at the left edge to transparent at the measured width. The
 * gradient is rebuilt on every draw and set on the view's own paint. The text is centered by its
 * measured bounds, not by gravity or padding.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义继承自TextView的类，带渐变
 */
public class GradientTextView extends AppCompatTextView {

    public Paint paint;
    public Rect textBounds = new Rect();
    public LinearGradient gradient;


    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint = this.getPaint();

        String text = this.getText().toString();

        //获取rect的值
        paint.getTextBounds(text, 0, text.length(), textBounds);

        gradient = new LinearGradient(0, 0, this.getMeasuredWidth(), 0, this.getCurrentTextColor(), Color.TRANSPARENT, Shader.TileMode.REPEAT);
        int dx = getMeasuredWidth() / 2;
        paint.setShader(gradient);

        // Centering by bounds: with width 200, height 40 and text bounds 80 by 20, x is 100 − 40 =
        // 60 and the baseline y is 20 + 10 = 30.
        canvas.drawText(text, dx - textBounds.width() / 2, getMeasuredHeight() / 2 + textBounds.height() / 2, paint);

    }

}
