/*
 * Refits the text whenever its box, its text or its given size changes: fitText measures the
 * wrapped text at falling sizes and applies the first size that fits. Every fit restarts from
 * maxTextSize, so text that gets shorter grows back.
 */
package com.quanerix.BabyPics.utility;

import android.content.Context;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView whose text shrinks to fit its box: on a size or text change the text size goes
 * down from the size it was given, one sp at a time, until the wrapped text fits (8sp at least).
 */
public class AutoResizeTextView extends TextView {
    /** The size the text was given: where each fit starts. */
    private float maxTextSize;
    private final float minTextSize;
    private final float step;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        // 8sp and 1sp in pixels, fixed at construction; at density 2 these are 16 px and 2 px.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        step = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Records the requested size in pixels as the new starting point before fitting.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        super.setTextSize(unit, size);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Also true while the superclass constructor sets the first text, before the sizes exist.
        if (width <= 0 || height <= 0) {
            return;
        }
        CharSequence text = getText();
        // Measuring uses a copy of the paint, so it does not change the size the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        // Example at density 2, starting from 40 px: 40, 38 and 36 are tried, and if 36 fits, 36
        // is used. Once the size reaches 16 px the loop stops without measuring, and that size is
        // applied even if the text overflows. A start at or below the minimum is applied
        // unchanged.
        while (size > minTextSize) {
            paint.setTextSize(size);
            StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
            if (layout.getHeight() <= height) {
                break;
            }
            size = Math.max(minTextSize, size - step);
        }
        // super.setTextSize skips the override above, so fitting never overwrites maxTextSize.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
