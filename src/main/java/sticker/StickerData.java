package sticker;

/**
 * What text and drawable stickers both save: the type, where the sticker is (x/y its centre once
 * it is on the canvas), its size and angle, and its template and layer order. The names both
 * editors use reach the same fields: posX = x, posY = y, rotation = angle.
 */
public abstract class StickerData {
    private int id;
    private int templateId;
    private int order;
    private String type;
    private float x;
    private float y;
    private int width;
    private int height;
    private float angle;

    protected StickerData(String type) {
        this.type = type;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getTemplateId() { return templateId; }
    public void setTemplateId(int templateId) { this.templateId = templateId; }
    public int getOrder() { return order; }
    public void setOrder(int order) { this.order = order; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getPosX() { return x; }
    public void setPosX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getPosY() { return y; }
    public void setPosY(float y) { this.y = y; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public float getRotation() { return angle; }
    public void setRotation(float angle) { this.angle = angle; }

    /** Copies the fields above from other. */
    protected void copyPlace(StickerData other) {
        id = other.id;
        templateId = other.templateId;
        order = other.order;
        type = other.type;
        x = other.x;
        y = other.y;
        width = other.width;
        height = other.height;
        angle = other.angle;
    }
}
