/*
 * Checks that the sticker catalog and the menu arrays come from the app's resources. The catalog
 * must have 18 categories, the first titled with the baby_toys string and holding 25 stickers, and
 * every sticker name must match an existing drawable.
 */
package stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.quanerix.BabyPics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.image.MenuResources;

@RunWith(RobolectricTestRunner.class)
public class StickerCatalogTest {

    @Test
    public void catalogAndMenusReadTheAppsResources() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList categories = StickerCatalog.getInstance().getCategories();
        assertEquals(18, categories.size());
        // assertSame proves a second getInstance call gives the very same list object, not a
        // rebuilt copy.
        assertSame(categories, StickerCatalog.getInstance().getCategories());
        StickerCategory first = (StickerCategory) categories.get(0);
        assertEquals(context.getString(R.string.baby_toys), first.category);
        assertEquals(25, first.stickers.size());
        for (Object category : categories) {
            for (Object name : ((StickerCategory) category).stickers) {
                // getIdentifier returns 0 when no drawable of that name exists; the name is the
                // failure message, so a bad entry is easy to find.
                assertNotEquals(name.toString(), 0,
                        context.getResources().getIdentifier((String) name, "drawable", context.getPackageName()));
            }
        }

        // The static MenuResources arrays are read without any context passed, yet must hold the
        // app's strings.
        assertEquals(context.getString(R.string.need_help), MenuResources.helpLabels[0]);
        assertEquals(context.getString(R.string.give_five_stars), MenuResources.shareLabels[2]);
        assertEquals(3, MenuResources.menuIcons.length);
    }
}
