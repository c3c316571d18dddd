// Stand-in for the third-party sticker canvas com.xiaopo.flying.sticker.StickerView, written from its callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerItem;
import sticker.TextStickerView;

/**
 * Holds stickers in order and draws them in that order, the current one with an outline. A touch
 * selects the topmost sticker under the finger and drags it; a double tap asks to edit it.
 */
public class StickerView extends FrameLayout {

    /** Sticker callbacks; only the named ones are fired by this view. */
    public interface OnStickerOperationListener {
        /** A sticker was added and is now current. */
        void onStickerAdded(StickerItem sticker);
        /** A touch went down on no sticker; the selection was cleared. */
        void onBlankAreaTouched();
        /** A drag starts on the sticker under the finger, now current. */
        void onStickerTouchedDown(StickerItem sticker);
        void d(StickerItem sticker);
        void e(StickerItem sticker);
        /** A double tap on the sticker: edit it. */
        void onStickerDoubleTapped(StickerItem sticker);
        void g(StickerItem sticker);
        void h(StickerItem sticker);
        void i(StickerItem sticker);
        void j(StickerItem sticker);
        /** The drag or tap on the sticker ended (also fired by selectSticker(sticker, true)). */
        void onStickerTouchedUp(StickerItem sticker);
        void l(boolean value);
        void m(StickerItem sticker);
    }

    private final List<StickerItem> stickers = new ArrayList<>();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StickerItem current;
    private OnStickerOperationListener listener;
    private boolean showOutline = true;
    private boolean photoSlotMode;
    private StickerItem dragged;
    private float lastX;
    private float lastY;
    private StickerItem lastTapped;
    private long lastUpTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.GRAY);
    }

    /** Adds s with its top-left corner at location, size w x h and the angle; it becomes current. */
    public void addSticker(StickerItem s, PointF location, int w, int h, float angle) {
        s.setWidth(w);
        s.setHeight(h);
        s.setAngle(angle);
        s.setX(location.x + w / 2f);
        s.setY(location.y + h / 2f);
        relayout(s);
        stickers.add(s);
        current = s;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(s);
        }
    }

    /** The sticker at index i, in drawing (and saving) order. */
    public StickerItem getSticker(int i) {
        return stickers.get(i);
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** The selected sticker, or null. */
    public StickerItem getCurrentSticker() {
        return current;
    }

    /** A new list of the stickers that are not photo-slot shapes ("SHAPE"), in order. */
    public List<StickerItem> getStickerListWithoutShape() {
        List<StickerItem> list = new ArrayList<>();
        for (StickerItem s : stickers) {
            if (!"SHAPE".equals(typeOf(s))) {
                list.add(s);
            }
        }
        return list;
    }

    /** Makes s current (null clears the selection) and redraws, without a callback. */
    public void setCurrentSticker(StickerItem s) {
        current = s;
        invalidate();
    }

    /** Re-applies s's changed values (a text sticker lays its text out again) and redraws. */
    public void updateSticker(StickerItem s) {
        relayout(s);
        invalidate();
    }

    /** Makes s current and redraws; with notify, also tells the listener (onStickerTouchedUp). */
    public void selectSticker(StickerItem s, boolean notify) {
        current = s;
        invalidate();
        if (notify && listener != null) {
            listener.onStickerTouchedUp(s);
        }
    }

    /** Removes every sticker and clears the selection. */
    public void removeAllStickers() {
        stickers.clear();
        current = null;
        dragged = null;
        invalidate();
    }

    /** Removes s; the selection is cleared if s was current. */
    public void remove(StickerItem s) {
        stickers.remove(s);
        if (current == s) {
            current = null;
        }
        invalidate();
    }

    /** Whether the current sticker's outline is drawn (true by default). */
    public void setShowOutline(boolean show) {
        showOutline = show;
        invalidate();
    }

    /**
     * Photo-slot mode: "SHAPE" stickers are no longer drawn (the photo below shows through), and
     * "SHAPE" and "BORDER" stickers no longer take touches, which reach the views underneath.
     */
    public void enablePhotoSlotMode() {
        photoSlotMode = true;
        invalidate();
    }

    /** Moves the most recently added sticker so its centre is (cx, cy) with size w x h; select makes it current. */
    public void placeLastSticker(float cx, float cy, int w, int h, boolean select) {
        if (stickers.isEmpty()) {
            return;
        }
        StickerItem s = stickers.get(stickers.size() - 1);
        s.setX(cx);
        s.setY(cy);
        s.setWidth(w);
        s.setHeight(h);
        relayout(s);
        if (select) {
            current = s;
        }
        invalidate();
    }

    /** Registers the callbacks. */
    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    private static void relayout(StickerItem s) {
        if (s instanceof TextStickerView) {
            ((TextStickerView) s).updateLayout();
        }
    }

    private static String typeOf(StickerItem s) {
        return s.getData().getType();
    }

    private boolean isLocked(StickerItem s) {
        String type = typeOf(s);
        return photoSlotMode && ("SHAPE".equals(type) || "BORDER".equals(type));
    }

    /** Maps the sticker's box (0,0)-(width,height) to canvas coordinates. */
    private static Matrix transformOf(StickerItem s) {
        Matrix m = new Matrix();
        m.setTranslate(-s.getWidth() / 2f, -s.getHeight() / 2f);
        m.postRotate(s.getAngle());
        m.postTranslate(s.getX(), s.getY());
        m.postConcat(s.getMatrix());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem s : stickers) {
            if (photoSlotMode && "SHAPE".equals(typeOf(s))) {
                continue;
            }
            canvas.save();
            canvas.concat(transformOf(s));
            s.draw(canvas);
            canvas.restore();
        }
        if (current != null && showOutline && stickers.contains(current)) {
            canvas.save();
            canvas.concat(transformOf(current));
            canvas.drawRect(0, 0, current.getWidth(), current.getHeight(), outlinePaint);
            canvas.restore();
        }
    }

    /** The topmost touchable sticker whose (turned) box contains the point, or null. */
    private StickerItem findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = stickers.size() - 1; i >= 0; i--) {
            StickerItem s = stickers.get(i);
            if (isLocked(s) || !transformOf(s).invert(inverse)) {
                continue;
            }
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            if (point[0] >= 0 && point[0] <= s.getWidth() && point[1] >= 0 && point[1] <= s.getHeight()) {
                return s;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = findSticker(event.getX(), event.getY());
                if (dragged == null) {
                    current = null;
                    invalidate();
                    if (listener != null) {
                        listener.onBlankAreaTouched();
                    }
                    return false;
                }
                boolean doubleTap = dragged == lastTapped
                        && event.getEventTime() - lastUpTime <= ViewConfiguration.getDoubleTapTimeout();
                current = dragged;
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                if (listener != null) {
                    listener.onStickerTouchedDown(dragged);
                    if (doubleTap) {
                        listener.onStickerDoubleTapped(dragged);
                    }
                }
                lastTapped = doubleTap ? null : dragged;
                return true;
            // Only one-finger drags are handled; the library also scales and rotates a sticker
            // with a second finger.
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.setX(dragged.getX() + event.getX() - lastX);
                    dragged.setY(dragged.getY() + event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    lastUpTime = event.getEventTime();
                    if (listener != null) {
                        listener.onStickerTouchedUp(dragged);
                    }
                }
                dragged = null;
                return true;
            default:
                return true;
        }
    }
}
