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

    /** The sticker's saved values; it keeps its place (centre, size, angle) there. */
    public abstract StickerData getData();

    /** Draws the content into the box (0,0)-(width,height); the canvas places and turns it. */
    public abstract void draw(Canvas canvas);

    public float getX() { return getData().getX(); }
    public void setX(float x) { getData().setX(x); }
    public float getPosX() { return getX(); }
    public void setPosX(float x) { setX(x); }
    public float getY() { return getData().getY(); }
    public void setY(float y) { getData().setY(y); }
    public float getPosY() { return getY(); }
    public void setPosY(float y) { setY(y); }
    public int getWidth() { return getData().getWidth(); }
    public void setWidth(int width) { getData().setWidth(width); }
    public int getHeight() { return getData().getHeight(); }
    public void setHeight(int height) { getData().setHeight(height); }
    public float getAngle() { return getData().getAngle(); }
    public void setAngle(float angle) { getData().setAngle(angle); }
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
