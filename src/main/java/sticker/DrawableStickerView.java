package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * A sticker showing the drawable named in its data, stretched over its box, with tint, hue,
 * brightness, opacity, rounded corners and a border. Every setter stores into the data.
 */
public class DrawableStickerView extends StickerItem {
    private final DrawableStickerData data;
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();

    /** Works on a copy of the given data, so a duplicate is independent of its original. */
    public DrawableStickerView(Context context, DrawableStickerData data) {
        super(context);
        this.data = copy(data);
        bitmap = loadBitmap(data.getName());
        if (bitmap != null) {
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
    }

    private static DrawableStickerData copy(DrawableStickerData d) {
        DrawableStickerData c = new DrawableStickerData();
        c.copyPlace(d);
        c.setName(d.getName());
        c.setColor(d.getColor());
        c.setHue(d.getHue());
        c.setBrightness(d.getBrightness());
        c.setAlpha(d.getAlpha());
        c.setRadius(d.getRadius());
        c.setBorderSize(d.getBorderSize());
        c.setScale(d.getScale());
        c.setSkew(d.getSkew());
        return c;
    }

    /** The live data: position, size, angle and style as drawn. */
    @Override
    public DrawableStickerData getData() { return data; }

    /** What the drawable editor panel shows: the same live data. */
    public DrawableStickerData getEditorState() { return data; }


    /** A tint laid over the drawable's opaque parts (SRC_ATOP); 0 is none. */
    public void setColor(int color) { data.setColor(color); }

    /** Hue rotation in degrees. */
    public void setHue(int degrees) { data.setHue(degrees); }

    /** Added to each colour channel, -255 to 255. */
    public void setBrightness(float brightness) { data.setBrightness(brightness); }

    /** Opacity 0 to 255; the same value as setOpacity(int) and setStickerAlpha. */
    public void setOpacity(float opacity) { data.setAlpha((int) opacity); }
    public void setOpacity(int opacity) { data.setAlpha(opacity); }
    public void setStickerAlpha(int alpha) { data.setAlpha(alpha); }

    /** Corner radius in pixels. */
    public void setRadius(int radius) { data.setRadius(radius); }

    /** Width of the border stroke around the box; 0 is none. */
    public void setBorder(int size) { data.setBorderSize(size); }

    @Override
    public void draw(Canvas canvas) {
        RectF box = new RectF(0, 0, data.getWidth(), data.getHeight());
        float radius = data.getRadius();
        if (bitmap != null) {
            shaderMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), box,
                    Matrix.ScaleToFit.FILL);
            paint.getShader().setLocalMatrix(shaderMatrix);
            paint.setColorFilter(colorFilter());
            paint.setAlpha(data.getAlpha());
            canvas.drawRoundRect(box, radius, radius, paint);
        }
        int border = data.getBorderSize();
        if (border > 0) {
            borderPaint.setStrokeWidth(border);
            borderPaint.setAlpha(data.getAlpha());
            box.inset(border / 2f, border / 2f);
            canvas.drawRoundRect(box, radius, radius, borderPaint);
        }
    }

    /** Tint, then hue rotation, then brightness, as one colour matrix (null when all are off). */
    private ColorMatrixColorFilter colorFilter() {
        int color = data.getColor();
        float b = data.getBrightness();
        if (color == 0 && data.getHue() == 0 && b == 0) {
            return null;
        }
        ColorMatrix matrix = new ColorMatrix();
        if (color != 0) {
            // SRC_ATOP of the tint over the drawable: keeps its alpha, mixes its colour by the tint's alpha.
            float a = Color.alpha(color) / 255f;
            matrix.set(new float[]{
                    1 - a, 0, 0, 0, a * Color.red(color),
                    0, 1 - a, 0, 0, a * Color.green(color),
                    0, 0, 1 - a, 0, a * Color.blue(color),
                    0, 0, 0, 1, 0});
        }
        double rad = Math.toRadians(data.getHue());
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        matrix.postConcat(new ColorMatrix(new float[]{
                0.213f + cos * 0.787f - sin * 0.213f, 0.715f - cos * 0.715f - sin * 0.715f, 0.072f - cos * 0.072f + sin * 0.928f, 0, 0,
                0.213f - cos * 0.213f + sin * 0.143f, 0.715f + cos * 0.285f + sin * 0.140f, 0.072f - cos * 0.072f - sin * 0.283f, 0, 0,
                0.213f - cos * 0.213f - sin * 0.787f, 0.715f - cos * 0.715f + sin * 0.715f, 0.072f + cos * 0.928f + sin * 0.072f, 0, 0,
                0, 0, 0, 1, 0}));
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, b,
                0, 1, 0, 0, b,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
