package sticker;

/**
 * Everything saved for a drawable sticker (a "STICKER", or a template's "SHAPE" photo slot or
 * "BORDER"). Both editors' names reach the same fields: centerX = x, centerY = y, drawableName =
 * name = resourceName, duplicable = copyable, and those of {@link StickerData}.
 */
public class DrawableStickerData extends StickerData {
    private String name;
    /** A tint colour; 0 is none. */
    private int color;
    /** Hue rotation in degrees. */
    private int hue;
    /** Added to each colour channel, -255 to 255. */
    private float brightness;
    /** 0 to 255. */
    private int alpha = 255;
    /** Corner radius in pixels. */
    private int radius;
    private int borderSize;
    private float scale = 1.0f;
    /** Tilt around the X axis in degrees. */
    private float skew;
    private boolean duplicable = true;

    public DrawableStickerData() {
        super("STICKER");
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getResourceName() { return name; }
    public void setDrawableName(String name) { this.name = name; }
    public float getCenterX() { return getX(); }
    public float getCenterY() { return getY(); }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getHue() { return hue; }
    public void setHue(int hue) { this.hue = hue; }
    public float getBrightness() { return brightness; }
    public void setBrightness(float brightness) { this.brightness = brightness; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public int getRadius() { return radius; }
    public void setRadius(int radius) { this.radius = radius; }
    public int getBorderSize() { return borderSize; }
    public void setBorderSize(int borderSize) { this.borderSize = borderSize; }
    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getSkew() { return skew; }
    public void setSkew(float skew) { this.skew = skew; }
    public boolean isDuplicable() { return duplicable; }
    public boolean isCopyable() { return duplicable; }
}
