/*
 * Shows a book cover with rounded corners, and when it has no drawable it paints a pale rounded
 * placeholder holding the book name on one or two lines, plus an optional form label. setBookName
 * trims the name and calls updateTextLayout, which needs a measured size; onMeasure retries it
 * while textMode is still 0. updateTextLayout fills textMode, line1End, line2End, textY,
 * secondLineY and ellipsizedText, and onDraw reads them. Touch handling changes the alpha or
 * colour of a lazily built touchPaint, which onDraw paints over the image after super.onDraw.
 * Bitmaps decoded from the styled resource id are kept in a static map keyed by that id as a
 * string.
 */
package com.obvenor.gostory.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obvenor.gostory.R;

import app.device.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class BookImageView extends AdapterImageView {
    /**
     * Shared by every instance and keyed by the decimal string of a resource id; nothing here
     * removes entries, so each decoded bitmap stays for the life of the process.
     */
    public static Map<String, Bitmap> bitmapCache = new HashMap<>();

    public Paint bgPaint;
    public RectF bgRect;
    public TextPaint textPaint;
    public TextPaint formPaint;
    public RectF highlightRect;

    public int viewWidth;
    public int viewHeight;

    public int textX;
    public int textY;
    /**
     * 0 until updateTextLayout gets past its guard, then 1 when the name fits on one line and 2
     * when it wraps.
     */
    public int textMode;
    public int secondLineY;
    public int formX;
    public int formY;
    /**
     * Index where the first line ends and the second begins; 0 means no wrap point was found.
     */
    public int line1End = 0;
    /**
     * Index where the second line also overflows; 0 means the rest of the name fits on the second
     * line unshortened.
     */
    public int line2End = 0;

    public int radiusResId = R.dimen.radius2;
    /**
     * Field initializers run after the super constructor, so getResources is usable here; the
     * three radii are only defaults that styled attributes can override.
     */
    public int cornerRadius = getResources().getDimensionPixelOffset(radiusResId);
    public int borderRadius = getResources().getDimensionPixelOffset(radiusResId);
    public int outlineRadius = getResources().getDimensionPixelOffset(radiusResId);
    public int marginLeft = getResources().getDimensionPixelOffset(R.dimen.toolbar_padding_horizontal);
    public int marginTop = getResources().getDimensionPixelOffset(R.dimen.bookimageview_text_margin_top);
    public int rightPadding;
    /**
     * Fractions of the measured height: with a 150px height the text baseline is at 97px (150 ×
     * 0.65 = 97.5, truncated) and the form label at 130px.
     */
    public float textYRatio;
    public float formYRatio;
    public String bookName;
    public String form;
    public String ellipsizedText = "";

    /**
     * Volatile so the double-checked lazy creation in ensureTouchPaint publishes a fully built
     * Paint.
     */
    public volatile Paint touchPaint;
    public int overlayColor = Color.TRANSPARENT;
    public boolean touchTintEnabled;
    public boolean touchColorEnabled;
    public int bitmapResId = 0;

    public BookImageView(Context context) {
        this(context, null);
    }

    public BookImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by position in the BookImageView styleable; any that are absent keep
        // the default passed to each getter.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.BookImageView, 0, 0);
        if (array != null) {
            // Uses the same lock as ensureTouchPaint, which copies overlayColor into the new
            // Paint.
            synchronized (this) {
                overlayColor = array.getColor(2, Color.TRANSPARENT);
            }
            touchTintEnabled = array.getBoolean(5, false);
            touchColorEnabled = array.getBoolean(4, false);
            bitmapResId = array.getResourceId(3, 0);
            outlineRadius = array.getDimensionPixelSize(0, outlineRadius);
            borderRadius = array.getDimensionPixelSize(1, borderRadius);
            cornerRadius = array.getDimensionPixelSize(7, cornerRadius);
            array.recycle();
        }
        setScaleType(ScaleType.CENTER_CROP);
        setPadding(0, 0, 0, 0);
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        setClickable(true);
        setDrawableRadius(cornerRadius);
        // Decodes each resource id only once; later instances with the same id find the key and
        // skip decoding.
        if(bitmapResId != 0 && !bitmapCache.containsKey(bitmapResId+"")){
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
            bitmapCache.put(bitmapResId+"",bitmap);
        }


        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#f4f6fb"));
        bgPaint.setAntiAlias(true);

        bgRect = new RectF();

        DensityUtils.dip2px(getContext(), 6);
        DensityUtils.dip2px(getContext(), 3);
        formX = DensityUtils.dip2px(getContext(), 12);
        // Subtracted from the measured width to give the widest a text line may be.
        rightPadding = DensityUtils.dip2px(getContext(), 17);
        textYRatio = 0.65f;
        formYRatio = 0.8666667f;
    }

    /**
     * Double-checked locking builds the Paint once; it starts with alpha 0, so the overlay is
     * invisible until a press raises it.
     */
    public final void ensureTouchPaint() {
        if (touchPaint == null) {
            synchronized (BookImageView.this) {
                if (touchPaint == null) {
                    Paint paint = new Paint();
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(overlayColor);
                    paint.setAlpha(0);
                    paint.setAntiAlias(true);
                    touchPaint = paint;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Tint mode is checked first, so when both flags are set only the alpha is changed.
        // ACTION_DOWN raises alpha to 48 of 255; ACTION_UP and ACTION_CANCEL drop it to 0.
        if (touchTintEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ensureTouchPaint();
                    touchPaint.setAlpha(48);
                    invalidate();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ensureTouchPaint();
                    touchPaint.setAlpha(0);
                    invalidate();
                    break;

                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
        // Colour mode swaps the whole colour instead; setColor(0) is fully transparent, because
        // setColor also replaces the alpha.
        if (touchColorEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    ensureTouchPaint();
                    touchPaint.setColor(ContextCompat.getColor(getContext(),R.color.color3d3660));
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ensureTouchPaint();
                    touchPaint.setColor(0);
                    invalidate();
                    break;

                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
        // With neither touch mode on, the event goes to super unchanged, so clicks still work.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void requestLayout() {
        // Once the view has any measured size, layout requests are dropped, so it keeps its first
        // size. Before that, the request goes through to super.
        if (getMeasuredWidth() > 0 || getMeasuredHeight() > 0) {
            return;
        }
        super.requestLayout();
    }

    /**
     * Doesn't invalidate; the label shows on the next draw.
     */
    public void setForm(String form) {
        this.form = form;
    }

    /**
     * A null or empty name becomes "". updateTextLayout then returns at once, and onDraw draws no
     * name text.
     */
    public void setBookName(String bookName) {
        if (!TextUtils.isEmpty(bookName)) {
            this.bookName = bookName.trim();
        } else {
            this.bookName = "";
        }
        updateTextLayout();
    }

    // Splits the book name into up to two lines, ellipsizing the second one if it is too long.
    public final void updateTextLayout() {
        // Before measurement this returns with textMode still 0, and onMeasure calls it again on
        // the next pass.
        if (getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0 || TextUtils.isEmpty(bookName)) return;
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setColor(Color.parseColor("#1A1A1A"));
            textPaint.setTextSize(DensityUtils.dip2px(getContext(), 11));
        }

        // For example, 200px wide with rightPadding at 34px (17dp at density 2) leaves 166px per
        // line.
        int maxTextWidth = getMeasuredWidth() - rightPadding;
        textMode = 1;
        textY = (int) (getMeasuredHeight() * textYRatio);
        textX = formX;

        StringBuilder sb = new StringBuilder(bookName);
        int length = sb.length();
        float[] widths = new float[length];
        // Per-character widths drive the wrap scan below; measureText gives the whole width for
        // the single-line check.
        textPaint.getTextWidths(bookName, widths);
        float width = textPaint.measureText(bookName);
        if (width > maxTextWidth) {
            textMode = 2;
        }

        line1End = 0;
        line2End = 0;
        if (textMode != 1) {
            int lineWidth = 0;
            for (int i = 0; i < length; i++) {
                lineWidth = (int) (lineWidth + widths[i]);
                if (lineWidth > maxTextWidth && line1End == 0) {
                    line1End = i;
                    lineWidth = (int)widths[i];
                } else if (lineWidth > maxTextWidth) {
                    line2End = i;
                    break;
                }
            }
        } else {
            // Single line: textY stays at 0.65 of the height and no wrap indexes are set.
            return;
        }

        // The rest fits, so the first line is raised 13dp above the base position and the second
        // line sits on it.
        if (line2End == 0) {
            textY = (int) (getMeasuredHeight() * textYRatio) - DensityUtils.dip2px(getContext(), 13);
            secondLineY = (int) (getMeasuredHeight() * textYRatio);
            return;
        }
        // The second line is cut at line2End and "..." is added.
        ellipsizedText = this.bookName.substring(line1End, line2End) + "...";
        // Each of up to three passes drops the last four characters and re-adds "...", a net loss
        // of one character, e.g. "abcde..." becomes "abcd...". Text still too wide after three
        // passes is drawn as it is.
        for (int i = 0; i < 3; i++) {
            if (textPaint.measureText(ellipsizedText) > maxTextWidth) {
                ellipsizedText = ellipsizedText.substring(0, ellipsizedText.length() - 4);
                ellipsizedText = ellipsizedText + "...";
            }
        }
        textY = (int) (getMeasuredHeight() * textYRatio) - DensityUtils.dip2px(getContext(), 13);
        secondLineY = (int) (getMeasuredHeight() * textYRatio);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The placeholder is drawn only with no drawable; super.onDraw then draws any image on
        // top.
        if(getDrawable() == null) {
            bgRect.left = getPaddingLeft();
            bgRect.top = getPaddingTop();
            bgRect.right = getMeasuredWidth()-getPaddingRight();
            bgRect.bottom = getMeasuredHeight()-getPaddingBottom();
            bgPaint.setColor(0xFFF4F6FB);
            canvas.drawRoundRect(bgRect,cornerRadius, cornerRadius,bgPaint);
            if (!TextUtils.isEmpty(bookName)) {
                if (textMode == 1) {
                    canvas.drawText(bookName, 0, bookName.length(), textX, textY, textPaint);
                } else {
                    if (line2End == 0) {
                        canvas.drawText(bookName, 0, line1End, textX, textY, textPaint);
                        canvas.drawText(bookName, line1End, bookName.length(), textX, secondLineY, textPaint);
                    } else {
                        canvas.drawText(bookName, 0, line1End, textX, textY, textPaint);
                        canvas.drawText(ellipsizedText, 0, ellipsizedText.length(), textX, secondLineY, textPaint);
                    }
                }
            }
            if (!TextUtils.isEmpty(form)) {
                if (formPaint == null) {
                    formPaint = new TextPaint();
                    formPaint.setAntiAlias(true);
                    formPaint.setColor(Color.parseColor("#ED9B99"));
                    formPaint.setTextSize(DensityUtils.dip2px(getContext(), 9));
                    formPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
                    formPaint.setTextAlign(Paint.Align.LEFT);
                }
                // formY is worked out on the first draw and cached, so later size changes don't
                // move the label.
                if (formY == 0) {
                    formY = (int) (getMeasuredHeight() * formYRatio);
                }
                canvas.drawText(form, 0, form.length(), formX, formY, formPaint);
            }
        }
        super.onDraw(canvas);
        // Drawn after super.onDraw so the overlay covers the image. Its right and bottom edges
        // come from the size stored in onSizeChanged, inset by the right and bottom padding.
        if (touchTintEnabled || touchColorEnabled) {
            if (highlightRect == null) {
                highlightRect = new RectF();
            }
            ensureTouchPaint();
            int rPadding = getPaddingBottom();
            int leftPadding = getPaddingRight();
            highlightRect.set(0, getPaddingTop(), viewWidth - leftPadding, viewHeight - rPadding);
            canvas.drawRoundRect(highlightRect, cornerRadius, cornerRadius, touchPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text layout is retried on every measure until it gets past its guard and sets textMode
        // to 1 or 2.
        if(textMode <= 0){
            updateTextLayout();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the touch overlay rectangle in onDraw reads these.
        viewWidth = w;
        viewHeight = h;
    }

    public String getBookName() {
        return this.bookName;
    }
}
