package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One sticker on a {@link com.xiaopo.flying.sticker.StickerView}. Its geometry lives in its data:
 * x/y are its centre in canvas pixels, then width, height and angle (degrees). Both editors' names
 * reach the same values: posX = x, posY = y, rotation = angle, centerPoint = center.
 */
public abstract class StickerItem {
    protected final Context context;
    private final Matrix matrix = new Matrix();

    protected StickerItem(Context context) {
        this.context = context;
    }

    public abstract float getX();
    public abstract void setX(float x);
    public abstract float getY();
    public abstract void setY(float y);
    public abstract int getWidth();
    public abstract void setWidth(int width);
    public abstract int getHeight();
    public abstract void setHeight(int height);
    public abstract float getAngle();
    public abstract void setAngle(float angle);

    /** Draws the content into the box (0,0)-(width,height); the canvas places and turns it. */
    public abstract void draw(Canvas canvas);

    public float getPosX() { return getX(); }
    public void setPosX(float x) { setX(x); }
    public float getPosY() { return getY(); }
    public void setPosY(float y) { setY(y); }
    public float getRotation() { return getAngle(); }
    public void setRotation(float angle) { setAngle(angle); }
    public PointF getCenterPoint() { return new PointF(getX(), getY()); }
    public PointF getCenter() { return getCenterPoint(); }

    /** An extra transform in canvas coordinates, applied on top of position and rotation. */
    public Matrix getMatrix() { return matrix; }

    /** Decodes the drawable of that name, or returns null for "0" or an unknown name. */
    protected Bitmap loadBitmap(String name) {
        if (name == null || name.equals("0")) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }
}
