/*
 * Tests TemplateDatabase against Robolectric's application context. The first test checks that
 * category values containing quotes or SQL text are matched literally, and that two handles from
 * getInstance close independently. It also checks that the database serves reads again after
 * closing, and that an unknown id gives null. The second test inserts drawable rows of mixed types
 * and orders for two templates and checks counting by type and loading in order. The helpers each
 * insert one template or one drawable row.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.ImageUtils;
import model.TemplateInfo;
import sticker.DrawableStickerData;

@RunWith(RobolectricTestRunner.class)
public class TemplateDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * insertTemplate gives a long row id, narrowed to int to compare with TemplateInfo ids.
     */
    private static int template(TemplateDatabase db, String category) {
        TemplateInfo info = new TemplateInfo();
        info.setCategory(category);
        return (int) db.insertTemplate(info);
    }

    /**
     * Every row gets the same name, so only template id, type and order tell rows apart.
     */
    private static void drawable(TemplateDatabase db, int templateId, String type, int order) {
        DrawableStickerData data = new DrawableStickerData();
        data.setTemplateId(templateId);
        data.setType(type);
        data.setName("shape_1");
        data.setOrder(order);
        db.insertDrawableSticker(data);
    }

    @Test
    public void valuesAreParametersAndEachCallerClosesOnlyItsOwnHandle() {
        // Two handles from getInstance; the reads through reader after writer.close() show that
        // one caller's close leaves the other's handle working.
        TemplateDatabase writer = TemplateDatabase.getInstance(context);
        TemplateDatabase reader = TemplateDatabase.getInstance(context);
        int quoted = template(writer, "Mom's \"best\" design");
        template(writer, "Free Design");
        writer.close();

        assertEquals(quoted, reader.getTemplates("Mom's \"best\" design").get(0).getId());
        // An OR '1'='1' string must match no row even though a Free Design template exists, so the
        // value is compared as plain text.
        assertEquals(0, reader.getTemplates("Free Design' OR '1'='1").size());
        reader.close();
        // A closed database opens again on the next call.
        assertEquals(1, TemplateDatabase.getInstance(context).getTemplates("Free Design").size());
        // An id 100 past the inserted one finds no row and gives null.
        assertNull(TemplateDatabase.getInstance(context).getTemplate(quoted + 100));
    }

    @Test
    public void shapesAreCountedByTypeAndAllDrawablesLoadInOrder() {
        TemplateDatabase db = TemplateDatabase.getInstance(context);
        int id = template(db, "Free Design");
        int other = template(db, "Free Design");
        // Rows for id arrive out of order (3, 0, 1, 2) and the other template gets a SHAPE too, so
        // counting must filter by both template and type.
        drawable(db, id, "BORDER", 3);
        drawable(db, id, "SHAPE", 0);
        drawable(db, id, "STICKER", 1);
        drawable(db, id, "SHAPE", 2);
        drawable(db, other, "SHAPE", 0);
        db.close();

        // Two SHAPE rows belong to id, orders 0 and 2; the other template's shape is not counted,
        // and id 0 matches no row, giving 0.
        assertEquals(2, ImageUtils.countShapes(context, id));
        assertEquals(0, ImageUtils.countShapes(context, 0));
        db = TemplateDatabase.getInstance(context);
        assertEquals(1, db.getItemCount(id, "BORDER"));
        StringBuilder types = new StringBuilder();
        // Though STICKER is passed, the expected string holds every type for id, sorted by order:
        // 0 SHAPE, 1 STICKER, 2 SHAPE, 3 BORDER.
        for (DrawableStickerData data : db.getDrawableStickers(id, "STICKER")) {
            types.append(data.getType()).append(' ');
        }
        db.close();
        assertEquals("SHAPE STICKER SHAPE BORDER ", types.toString());
    }
}
