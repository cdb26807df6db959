/*
 * Base for drawables that paint with one shared Paint. The constructor sets an anti-aliased fill
 * in a fixed default color, and alpha and color-filter calls go straight onto that Paint so that
 * subclasses' drawing picks them up.
 */
package app.ui.spinner;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class AbstractPaintDrawable extends Drawable {
    public Paint paint;

    public AbstractPaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(-5592406);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reports translucent, whatever the current alpha is.
        return PixelFormat.TRANSLUCENT;
    }
}
