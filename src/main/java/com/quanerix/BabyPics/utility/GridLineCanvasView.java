/*
 * Draws two vertical and two horizontal lines that split the view into a 3 by 3 grid; it keeps no
 * state beyond the paint.
 */
package com.quanerix.BabyPics.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A rule-of-thirds grid of thin lines over the canvas, shown while a sticker is dragged. */
public class GridLineCanvasView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridLineCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.argb(160, 128, 128, 128));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // Passes i = 1 and 2 place lines at one and two thirds; on a view 300 px wide, that is x =
        // 100 and x = 200.
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(w * i / 3, 0, w * i / 3, h, paint);
            canvas.drawLine(0, h * i / 3, w, h * i / 3, paint);
        }
    }
}
