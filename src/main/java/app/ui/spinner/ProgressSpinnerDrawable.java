/*
 * Draws a twelve-spoke loading spinner that turns in 30-degree steps. A repeating ValueAnimator
 * drives onAnimationUpdate, which snaps the value to a multiple of 30 and invalidates. draw then
 * rotates the canvas by that angle and paints one cached spoke path twelve times with rising
 * alpha. start attaches the update listener and stop removes it, so they work as a pair.
 */
package app.ui.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class ProgressSpinnerDrawable extends AbstractPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public ValueAnimator animator;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotationAngle = 0;
    public Path spokePath = new Path();

    public ProgressSpinnerDrawable() {
        // Values run from 30 to 3600 over 10 s, which is nearly ten turns. A null interpolator
        // makes ValueAnimator fall back to linear timing, giving one 30-degree step about every 84
        // ms.
        this.animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000L);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int rotationAngle = (Integer) animator.getAnimatedValue();
        // Integer division truncates, so 95 and 119 both become 90 and the spinner jumps between
        // the twelve spoke positions.
        this.rotationAngle = rotationAngle / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Clears every listener on the animator before cancelling it, not only the one that start
        // added.
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();

        int width = bounds.width();
        int height = bounds.height();

        // Spoke thickness scales with width: a 44-px box gives radius 2, and any box under 22 px
        // stays at radius 1.
        float radius = Math.max(1, width / 22f);

        // The path is rebuilt only when the size changes. It is a capsule running from 5 radii
        // inside the right edge to 1 radius inside it, centred vertically.
        if (lastWidth != width || lastHeight != height) {
            spokePath.reset();
            spokePath.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            spokePath.addRect(width - radius * 5, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            spokePath.addCircle(width - radius * 5, height / 2f, radius, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            // At base alpha 255, i=0 gives 255*17*4/255 = 68 and i=11 gives 255*17*15/255 = 255.
            paint.setAlpha(baseAlpha * 17 * (4 + i) / 255);
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(spokePath, paint);
        }
        // Restores the shared alpha so that the next frame scales from the value set by setAlpha.
        paint.setAlpha(baseAlpha);
        canvas.restore();
    }
}
