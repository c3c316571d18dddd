/*
 * Keeps templates in one table and their stickers in two more, one for text and one for drawables,
 * linked by template_id. Inserts turn model getters into column values, with place() filling the
 * columns both sticker kinds share. Reads go back through readPlace, readTemplate and the typed
 * column helpers, which look columns up by name. Sticker reads come back sorted by sticker_order,
 * then id. Every getInstance call makes a new helper, and the tables appear on the first open of a
 * new database.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.TemplateInfo;
import sticker.DrawableStickerData;
import sticker.StickerData;
import sticker.TextStickerData;

/**
 * The saved templates and their stickers. A sticker's order is its layer index on the canvas.
 */
public class TemplateDatabase extends SQLiteOpenHelper {
    private static final String NAME = "templates.db";
    /**
     * Raising this would run onUpgrade, which changes nothing, so existing database files would
     * keep their current tables.
     */
    private static final int VERSION = 1;

    /**
     * Private, so helpers come only from getInstance.
     */
    private TemplateDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    /**
     * Callers close the database after each use, some on a background thread while another caller
     * still uses it, so every call returns its own helper (on the application context): one
     * caller's close never closes another's.
     */
    public static TemplateDatabase getInstance(Context context) {
        return new TemplateDatabase(context.getApplicationContext());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS: two helpers opening a new database at once may both get here.
        db.execSQL("CREATE TABLE IF NOT EXISTS templates (id INTEGER PRIMARY KEY AUTOINCREMENT, thumb_path TEXT,"
                + " category TEXT, width INTEGER, height INTEGER, bg_type TEXT, bg_name TEXT,"
                + " bg_extra TEXT, bg_color INTEGER, frame_name TEXT)");
        // Each text setting has its own column, and locked holds 1 or 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS text_stickers (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " template_id INTEGER, sticker_order INTEGER, type TEXT, text TEXT, x REAL, y REAL,"
                + " width INTEGER, height INTEGER, angle REAL, text_color INTEGER, alpha INTEGER,"
                + " text_size INTEGER, letter_spacing REAL, line_spacing REAL, shadow_radius REAL,"
                + " shadow_dx REAL, shadow_dy REAL, shadow_color INTEGER, bg_color INTEGER,"
                + " stroke_width INTEGER, border_width INTEGER, font_name TEXT, alignment TEXT,"
                + " texture TEXT, pattern TEXT, style INTEGER, locked INTEGER)");
        // Drawable stickers of every type share this table and are told apart by the type column.
        db.execSQL("CREATE TABLE IF NOT EXISTS drawable_stickers (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " template_id INTEGER, sticker_order INTEGER, type TEXT, name TEXT, x REAL, y REAL,"
                + " width INTEGER, height INTEGER, angle REAL, color INTEGER, hue INTEGER,"
                + " brightness REAL, alpha INTEGER, radius INTEGER, border_size INTEGER, scale REAL,"
                + " skew REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only schema.
    }

    /** Returns the new row id, or -1 when the insert fails. */
    public long insertTemplate(TemplateInfo info) {
        // The id is left out, so SQLite assigns the next one; AUTOINCREMENT never reuses an id,
        // even after deletes.
        ContentValues v = new ContentValues();
        v.put("thumb_path", info.getThumbPath());
        v.put("category", info.getCategory());
        v.put("width", info.getWidth());
        v.put("height", info.getHeight());
        v.put("bg_type", info.getBgType());
        v.put("bg_name", info.getBgName());
        v.put("bg_extra", info.getBgExtra());
        v.put("bg_color", info.getBgColor());
        v.put("frame_name", info.getFrameName());
        // getWritableDatabase opens the database file, creating it on first use, and runs onCreate
        // when the file is new.
        return getWritableDatabase().insert("templates", null, v);
    }

    public long insertTextSticker(TextStickerData d) {
        // place() fills the shared columns, so only the text-specific columns are added here.
        ContentValues v = place(d);
        v.put("text", d.getText());
        v.put("text_color", d.getTextColor());
        v.put("alpha", d.getAlpha());
        v.put("text_size", d.getTextSize());
        v.put("letter_spacing", d.getLetterSpacing());
        v.put("line_spacing", d.getLineSpacing());
        v.put("shadow_radius", d.getShadowRadius());
        v.put("shadow_dx", d.getShadowDx());
        v.put("shadow_dy", d.getShadowDy());
        v.put("shadow_color", d.getShadowColor());
        v.put("bg_color", d.getBgColor());
        v.put("stroke_width", d.getStrokeWidth());
        v.put("border_width", d.getBorderWidth());
        v.put("font_name", d.getFontName());
        v.put("alignment", d.getAlignment());
        v.put("texture", d.getTexture());
        v.put("pattern", d.getPattern());
        v.put("style", d.getStyle());
        // A boolean is stored as 1 or 0, which getTextStickers turns back into a boolean with !=
        // 0.
        v.put("locked", d.isLocked());
        return getWritableDatabase().insert("text_stickers", null, v);
    }

    public long insertDrawableSticker(DrawableStickerData d) {
        // The same shared columns as for text stickers come first, then the drawable-only columns.
        ContentValues v = place(d);
        v.put("name", d.getName());
        v.put("color", d.getColor());
        v.put("hue", d.getHue());
        v.put("brightness", d.getBrightness());
        v.put("alpha", d.getAlpha());
        v.put("radius", d.getRadius());
        v.put("border_size", d.getBorderSize());
        v.put("scale", d.getScale());
        v.put("skew", d.getSkew());
        return getWritableDatabase().insert("drawable_stickers", null, v);
    }

    /** The templates listed under a category (TemplateInfo.name), newest first. */
    public ArrayList<TemplateInfo> getTemplates(String category) {
        // Returns an empty list, never null, when no template has that category.
        ArrayList<TemplateInfo> list = new ArrayList<>();
        // A null category throws, because null cannot be bound as a string argument. id DESC lists
        // newer rows first, since ids only grow.
        try (Cursor c = getReadableDatabase().query("templates", null, "category = ?",
                new String[]{category}, null, null, "id DESC")) {
            while (c.moveToNext()) list.add(readTemplate(c));
        }
        return list;
    }

    /** Returns null when there is no template with that id. */
    public TemplateInfo getTemplate(int id) {
        // id is the primary key, so at most one row matches, and moveToFirst is false on an empty
        // result.
        try (Cursor c = getReadableDatabase().query("templates", null, "id = ?",
                new String[]{String.valueOf(id)}, null, null, null)) {
            return c.moveToFirst() ? readTemplate(c) : null;
        }
    }

    /** The template's text stickers in their saved order. */
    public ArrayList<TextStickerData> getTextStickers(int templateId) {
        ArrayList<TextStickerData> list = new ArrayList<>();
        // The try block closes the cursor even on an exception; the database itself stays open
        // until the helper is closed.
        try (Cursor c = stickers("text_stickers", templateId)) {
            while (c.moveToNext()) {
                TextStickerData d = new TextStickerData();
                readPlace(c, d);
                d.setText(string(c, "text"));
                d.setTextColor(integer(c, "text_color"));
                d.setAlpha(integer(c, "alpha"));
                d.setTextSize(integer(c, "text_size"));
                d.setLetterSpacing(real(c, "letter_spacing"));
                d.setLineSpacing(real(c, "line_spacing"));
                d.setShadowRadius(real(c, "shadow_radius"));
                d.setShadowDx(real(c, "shadow_dx"));
                d.setShadowDy(real(c, "shadow_dy"));
                d.setShadowColor(integer(c, "shadow_color"));
                d.setBgColor(integer(c, "bg_color"));
                d.setStrokeWidth(integer(c, "stroke_width"));
                d.setBorderWidth(integer(c, "border_width"));
                d.setFontName(string(c, "font_name"));
                d.setAlignment(string(c, "alignment"));
                d.setTexture(string(c, "texture"));
                d.setPattern(string(c, "pattern"));
                d.setStyle(integer(c, "style"));
                // Any non-zero value counts as locked.
                d.setLocked(integer(c, "locked") != 0);
                list.add(d);
            }
        }
        return list;
    }

    /**
     * kind names the sticker table (drawable stickers, as opposed to text ones; the story maker
     * passes "STICKER"), not a row type: every drawable sticker of the template is returned,
     * STICKER, SHAPE and BORDER rows alike, in their saved order, since loadStickers turns each
     * SHAPE among them into a photo slot.
     */
    public ArrayList<DrawableStickerData> getDrawableStickers(int templateId, String kind) {
        ArrayList<DrawableStickerData> list = new ArrayList<>();
        try (Cursor c = stickers("drawable_stickers", templateId)) {
            while (c.moveToNext()) {
                DrawableStickerData d = new DrawableStickerData();
                readPlace(c, d);
                // Every drawable column is read whatever the row's type, so a SHAPE row also
                // carries colour and radius values.
                d.setName(string(c, "name"));
                d.setColor(integer(c, "color"));
                d.setHue(integer(c, "hue"));
                d.setBrightness(real(c, "brightness"));
                d.setAlpha(integer(c, "alpha"));
                d.setRadius(integer(c, "radius"));
                d.setBorderSize(integer(c, "border_size"));
                d.setScale(real(c, "scale"));
                d.setSkew(real(c, "skew"));
                list.add(d);
            }
        }
        return list;
    }

    /** The number of the template's drawable stickers of that type ("SHAPE", "BORDER", "STICKER"). */
    public int getItemCount(int templateId, String type) {
        // Counts by exact type text, so a type stored in another case, such as "shape", counts 0;
        // the long count is cast to int.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "drawable_stickers",
                "template_id = ? AND type = ?", new String[]{String.valueOf(templateId), type});
    }

    /** The columns every sticker has: its template, order, type, centre, size and angle. */
    private static ContentValues place(StickerData d) {
        // Takes the StickerData base type, so both insert methods share one mapping of these
        // columns.
        ContentValues v = new ContentValues();
        v.put("template_id", d.getTemplateId());
        v.put("sticker_order", d.getOrder());
        v.put("type", d.getType());
        v.put("x", d.getX());
        v.put("y", d.getY());
        v.put("width", d.getWidth());
        v.put("height", d.getHeight());
        v.put("angle", d.getAngle());
        return v;
    }

    private static void readPlace(Cursor c, StickerData d) {
        // The row id is read back as well, so a loaded sticker carries it.
        d.setId(integer(c, "id"));
        d.setTemplateId(integer(c, "template_id"));
        d.setOrder(integer(c, "sticker_order"));
        d.setType(string(c, "type"));
        d.setX(real(c, "x"));
        d.setY(real(c, "y"));
        d.setWidth(integer(c, "width"));
        d.setHeight(integer(c, "height"));
        d.setAngle(real(c, "angle"));
    }

    private Cursor stickers(String table, int templateId) {
        // Ties on sticker_order fall back to id, which is insertion order: rows with order 2 and
        // ids 7 and 5 come back as 5, then 7.
        return getReadableDatabase().query(table, null, "template_id = ?",
                new String[]{String.valueOf(templateId)}, null, null, "sticker_order, id");
    }

    private static TemplateInfo readTemplate(Cursor c) {
        // The cursor must be on a row of a query that selected every column (a null projection),
        // or the lookups throw.
        TemplateInfo info = new TemplateInfo();
        info.setId(integer(c, "id"));
        info.setThumbPath(string(c, "thumb_path"));
        info.setCategory(string(c, "category"));
        info.setWidth(integer(c, "width"));
        info.setHeight(integer(c, "height"));
        info.setBgType(string(c, "bg_type"));
        info.setBgName(string(c, "bg_name"));
        info.setBgExtra(string(c, "bg_extra"));
        info.setBgColor(integer(c, "bg_color"));
        info.setFrameName(string(c, "frame_name"));
        return info;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for an unknown column, so a misspelt
     * name fails at once instead of reading the wrong column.
     */
    private static int integer(Cursor c, String column) { return c.getInt(c.getColumnIndexOrThrow(column)); }
    private static float real(Cursor c, String column) { return c.getFloat(c.getColumnIndexOrThrow(column)); }
    /**
     * getString returns null for a NULL column, for example a template saved without a frame name.
     */
    private static String string(Cursor c, String column) { return c.getString(c.getColumnIndexOrThrow(column)); }
}
