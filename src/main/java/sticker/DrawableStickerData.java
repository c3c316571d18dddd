package sticker;

/**
 * Everything saved for a drawable sticker (a "STICKER", or a template's "SHAPE" photo slot or
 * "BORDER"). Both editors' names reach the same fields: posX = x = centerX (the sticker's centre
 * once it is on the canvas), posY = y = centerY, rotation = angle, drawableName = name =
 * resourceName, duplicable = copyable.
 */
public class DrawableStickerData {
    private int id;
    private int templateId;
    private int order;
    private String type = "STICKER";
    private String name;
    private float x;
    private float y;
    private int width;
    private int height;
    private float angle;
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

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTemplateId() { return templateId; }
    public void setTemplateId(int templateId) { this.templateId = templateId; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getResourceName() { return name; }
    public void setDrawableName(String name) { this.name = name; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getPosX() { return x; }
    public void setPosX(float x) { this.x = x; }
    public float getCenterX() { return x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getPosY() { return y; }
    public void setPosY(float y) { this.y = y; }
    public float getCenterY() { return y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public float getRotation() { return angle; }
    public void setRotation(float angle) { this.angle = angle; }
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
