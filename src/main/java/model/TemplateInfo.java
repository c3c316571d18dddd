package model;

/**
 * One saved template. Both editors' names reach the same fields: name = category (the design tab
 * it is listed under), backgroundType = bgType ("Name", "Path" or "Color"), backgroundName =
 * bgName, backgroundPath = bgExtra, backgroundColor = bgColor.
 */
public class TemplateInfo {
    private int id;
    private String thumbPath;
    private String category;
    private int width;
    private int height;
    private String bgType;
    private String bgName;
    private String bgExtra;
    private int bgColor;
    private String frameName;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getThumbPath() { return thumbPath; }
    public void setThumbPath(String thumbPath) { this.thumbPath = thumbPath; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public void setName(String name) { this.category = name; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public String getBgType() { return bgType; }
    public void setBgType(String bgType) { this.bgType = bgType; }
    public void setBackgroundType(String bgType) { this.bgType = bgType; }
    public String getBgName() { return bgName; }
    public void setBgName(String bgName) { this.bgName = bgName; }
    public void setBackgroundName(String bgName) { this.bgName = bgName; }
    public String getBgExtra() { return bgExtra; }
    public void setBgExtra(String bgExtra) { this.bgExtra = bgExtra; }
    public void setBackgroundPath(String bgExtra) { this.bgExtra = bgExtra; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public void setBackgroundColor(int bgColor) { this.bgColor = bgColor; }
    public String getFrameName() { return frameName; }
    public void setFrameName(String frameName) { this.frameName = frameName; }
}
