package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker showing its data's text laid out in its box, with font, style, colour, texture,
 * pattern, background, spacing, stroke, border and shadow. Every setter stores into the data;
 * {@link #updateLayout()} (or {@link #refreshLayout()}) lays the text out again.
 */
public class TextStickerView extends StickerItem {
    private final TextStickerData data;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Typeface typeface;
    private BitmapShader texture;
    private BitmapShader pattern;
    private StaticLayout layout;

    /** Works on a copy of the given data, so a duplicate is independent of its original. */
    public TextStickerView(Context context, TextStickerData data) {
        super(context);
        this.data = copy(data);
        typeface = Typeface.create(loadFont(context, data.getFontName()), data.getStyle());
        texture = shader(data.getTexture());
        pattern = shader(data.getPattern());
        updateLayout();
    }

    private static TextStickerData copy(TextStickerData d) {
        TextStickerData c = new TextStickerData();
        c.copyPlace(d);
        c.setText(d.getText());
        c.setTextColor(d.getTextColor());
        c.setAlpha(d.getAlpha());
        c.setTextSize(d.getTextSize());
        c.setLetterSpacing(d.getLetterSpacing());
        c.setLineSpacing(d.getLineSpacing());
        c.setShadowRadius(d.getShadowRadius());
        c.setShadowDx(d.getShadowDx());
        c.setShadowDy(d.getShadowDy());
        c.setShadowColor(d.getShadowColor());
        c.setBgColor(d.getBgColor());
        c.setStrokeWidth(d.getStrokeWidth());
        c.setBorderWidth(d.getBorderWidth());
        c.setFontName(d.getFontName());
        c.setAlignment(d.getAlignment());
        c.setTexture(d.getTexture());
        c.setPattern(d.getPattern());
        c.setStyle(d.getStyle());
        c.setLocked(d.isLocked());
        return c;
    }

    /** A font file in assets; "0" or a font that cannot be loaded gives the default typeface. */
    private static Typeface loadFont(Context context, String name) {
        if (name == null || name.equals("0")) {
            return Typeface.DEFAULT;
        }
        try {
            return Typeface.createFromAsset(context.getAssets(), name);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    private BitmapShader shader(String name) {
        Bitmap bitmap = loadBitmap(name);
        return bitmap == null ? null : new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
    }

    /** The live data: position, size, angle, text and style as drawn. */
    @Override
    public TextStickerData getData() { return data; }

    /** What the text editor panel shows: the same live data. */
    public TextStickerData getEditorState() { return data; }


    public String getText() { return data.getText(); }
    public void setText(String text) { data.setText(text); }

    /** Loads a font file from assets, keeping the current style. */
    public void setFont(Context context, String fontName) {
        data.setFontName(fontName);
        typeface = Typeface.create(loadFont(context, fontName), data.getStyle());
    }

    public Typeface getTypeface() { return typeface; }

    /** style is a Typeface style (NORMAL, BOLD, ITALIC), kept in the data. */
    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        data.setStyle(style);
    }

    /** A drawable painted into the glyphs; "0" is none. */
    public void setTexture(Context context, String name) {
        data.setTexture(name);
        texture = shader(name);
    }

    /** A drawable tiled over the box's background; "0" is none. */
    public void setPattern(String name) {
        data.setPattern(name);
        pattern = shader(name);
    }

    /** A "#rrggbb" colour. */
    public void setTextColor(String color) { data.setTextColor(Color.parseColor(color)); }
    public void setTextColor(int color) { data.setTextColor(color); }

    /** 0 to 255. */
    public void setTextAlpha(int alpha) { data.setTextAlpha(alpha); }

    /** In ems. */
    public void setLetterSpacing(float spacing) { data.setLetterSpacing(spacing); }

    /** Shadow blur radius; 0 is no shadow. All three set the same value. */
    public void setShadowRadius(float radius) { data.setShadowRadius(radius); }
    public void setShadowRadius(int radius) { data.setShadowRadius(radius); }
    public void setShadow(int radius) { data.setShadowRadius(radius); }

    /** 0 draws the shadow in black. */
    public void setShadowColor(int color) { data.setShadowColor(color); }
    public void setShadowDx(int dx) { data.setShadowDx(dx); }
    public void setShadowDy(int dy) { data.setShadowDy(dy); }

    /** In pixels; 0 picks the largest size whose layout fits the box. */
    public void setTextSize(int size) { data.setTextSize(size); }

    /** Extra space between lines in pixels; both set the same value. */
    public void setLineHeight(int spacing) { data.setLineSpacing(spacing); }
    public void setLineSpacing(float spacing) { data.setLineSpacing(spacing); }

    /** Width of the outline drawn around the glyphs; 0 is none. */
    public void setStroke(int width) { data.setStrokeWidth(width); }

    /** Width of the border drawn around the box in the text colour; 0 is none. */
    public void setBorder(int width) { data.setBorderWidth(width); }

    /** The box's background colour; 0 is none. */
    public void setBgColor(int color) { data.setBgColor(color); }

    /** Stored in the data as "L", "C" or "R". Both set the same value. */
    public void setTextAlign(Layout.Alignment alignment) {
        data.setAlignment(alignment == Layout.Alignment.ALIGN_NORMAL ? "L"
                : alignment == Layout.Alignment.ALIGN_OPPOSITE ? "R" : "C");
    }

    public void setAlignment(Layout.Alignment alignment) { setTextAlign(alignment); }

    private Layout.Alignment alignment() {
        switch (data.getAlignment()) {
            case "L": return Layout.Alignment.ALIGN_NORMAL;
            case "R": return Layout.Alignment.ALIGN_OPPOSITE;
            default: return Layout.Alignment.ALIGN_CENTER;
        }
    }

    /** Lays the text out again for the current box and settings. */
    public void updateLayout() {
        paint.setTypeface(typeface);
        paint.setLetterSpacing(data.getLetterSpacing());
        int width = Math.max(1, data.getWidth());
        if (data.getTextSize() > 0) {
            paint.setTextSize(data.getTextSize());
        } else {
            // The largest whole size at which every word fits the width and the lines fit the height.
            int low = 1;
            int high = Math.max(1, data.getHeight());
            while (low < high) {
                int size = (low + high + 1) / 2;
                paint.setTextSize(size);
                if (fits(width)) {
                    low = size;
                } else {
                    high = size - 1;
                }
            }
            paint.setTextSize(low);
        }
        layout = buildLayout(width);
    }

    /** The same as {@link #updateLayout()}. */
    public void refreshLayout() { updateLayout(); }

    private boolean fits(int width) {
        for (String word : data.getText().split(" ")) {
            if (paint.measureText(word) > width) {
                return false;
            }
        }
        return buildLayout(width).getHeight() <= data.getHeight();
    }

    private StaticLayout buildLayout(int width) {
        String text = data.getText();
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(alignment())
                .setLineSpacing(data.getLineSpacing(), 1f)
                .setIncludePad(false)
                .build();
    }

    @Override
    public void draw(Canvas canvas) {
        int width = data.getWidth();
        int height = data.getHeight();
        if (data.getBgColor() != 0) {
            boxPaint.setShader(null);
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(data.getBgColor());
            canvas.drawRect(0, 0, width, height, boxPaint);
        }
        if (pattern != null) {
            boxPaint.setShader(pattern);
            boxPaint.setStyle(Paint.Style.FILL);
            boxPaint.setColor(Color.BLACK);
            canvas.drawRect(0, 0, width, height, boxPaint);
        }
        int color = data.getTextColor();
        int alpha = Color.alpha(color) * data.getAlpha() / 255;
        if (data.getShadowRadius() > 0) {
            int shadow = data.getShadowColor() == 0 ? Color.BLACK : data.getShadowColor();
            paint.setShadowLayer(data.getShadowRadius(), data.getShadowDx(), data.getShadowDy(), shadow);
        } else {
            paint.clearShadowLayer();
        }
        canvas.save();
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        if (data.getStrokeWidth() > 0) {
            // The outline is drawn under the fill, in black or white, whichever stands out from the text.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(data.getStrokeWidth());
            paint.setShader(null);
            paint.setColor(Color.luminance(color) < 0.5f ? Color.WHITE : Color.BLACK);
            paint.setAlpha(alpha);
            layout.draw(canvas);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(texture);
        paint.setColor(color);
        paint.setAlpha(alpha);
        layout.draw(canvas);
        canvas.restore();
        if (data.getBorderWidth() > 0) {
            float border = data.getBorderWidth();
            boxPaint.setShader(null);
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setStrokeWidth(border);
            boxPaint.setColor(color);
            boxPaint.setAlpha(alpha);
            canvas.drawRect(border / 2, border / 2, width - border / 2, height - border / 2, boxPaint);
        }
    }
}
