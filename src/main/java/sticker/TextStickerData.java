package sticker;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Everything saved for a text sticker (type "Text"). Both editors' names reach the same fields:
 * textAlpha = alpha, and those of {@link StickerData}.
 */
public class TextStickerData extends StickerData {
    private String text = "";
    private int textColor = Color.BLACK;
    private int alpha = 255;
    /** 0 fits the text to the sticker's box. */
    private int textSize;
    private float letterSpacing;
    private float lineSpacing;
    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor;
    private int bgColor;
    private int strokeWidth;
    private int borderWidth;
    private String fontName = "0";
    /** "L", "C" or "R". */
    private String alignment = "C";
    /** A texture drawable name, or "0" for none. */
    private String texture = "0";
    /** A pattern drawable name, or "0" for none. */
    private String pattern = "0";
    /** A Typeface style: NORMAL, BOLD or ITALIC. */
    private int style = Typeface.NORMAL;
    private boolean locked;

    public TextStickerData() {
        super("Text");
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public int getTextColor() { return textColor; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public void setTextAlpha(int alpha) { this.alpha = alpha; }
    public int getTextSize() { return textSize; }
    public void setTextSize(int textSize) { this.textSize = textSize; }
    public float getLetterSpacing() { return letterSpacing; }
    public void setLetterSpacing(float letterSpacing) { this.letterSpacing = letterSpacing; }
    public float getLineSpacing() { return lineSpacing; }
    public void setLineSpacing(float lineSpacing) { this.lineSpacing = lineSpacing; }
    public float getShadowRadius() { return shadowRadius; }
    public void setShadowRadius(float shadowRadius) { this.shadowRadius = shadowRadius; }
    public float getShadowDx() { return shadowDx; }
    public void setShadowDx(float shadowDx) { this.shadowDx = shadowDx; }
    public float getShadowDy() { return shadowDy; }
    public void setShadowDy(float shadowDy) { this.shadowDy = shadowDy; }
    public int getShadowColor() { return shadowColor; }
    public void setShadowColor(int shadowColor) { this.shadowColor = shadowColor; }

    /** A "#rrggbb" colour, or a number ("0" is no colour). */
    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor.startsWith("#") ? Color.parseColor(shadowColor) : Integer.parseInt(shadowColor);
    }

    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public int getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; }
    public int getBorderWidth() { return borderWidth; }
    public void setBorderWidth(int borderWidth) { this.borderWidth = borderWidth; }
    public String getFontName() { return fontName; }
    public void setFontName(String fontName) { this.fontName = fontName; }
    public String getAlignment() { return alignment; }
    public void setAlignment(String alignment) { this.alignment = alignment; }
    public String getTexture() { return texture; }
    public void setTexture(String texture) { this.texture = texture; }
    public String getPattern() { return pattern; }
    public void setPattern(String pattern) { this.pattern = pattern; }
    public int getStyle() { return style; }
    public void setStyle(int style) { this.style = style; }
    public void setBold(boolean bold) { this.style = bold ? Typeface.BOLD : Typeface.NORMAL; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
}
