/*
 * Runs every filter index over a one-pixel photo and collects the output colours. Eighteen
 * different colours must come out, one of them the photo's own, and the indexes just outside 0 to
 * 17 must throw.
 */
package app.image;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import filter.FilterRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterFactoryTest {

    @Test
    public void indexes0To17GiveEighteenDistinctFiltersAndOthersNone() {
        Context context = RuntimeEnvironment.getApplication();
        // A single pixel keeps rendering cheap, and its uneven channels still tell the filters
        // apart by colour.
        Bitmap photo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        Set<Integer> results = new HashSet<>();
        // The loop bound comes from filterNames, so the expected count of 18 also assumes that
        // list holds 18 names.
        for (int i = 0; i < ResourceNames.filterNames.length; i++) {
            FilterRenderer renderer = new FilterRenderer(context);
            renderer.setFilter(FilterFactory.getFactory(context, i));
            renderer.setImage(photo);
            results.add(renderer.getFilteredBitmap().getPixel(0, 0));
        }
        assertEquals(18, results.size());
        // One of the filters must leave the pixel unchanged.
        assertTrue(results.contains(photo.getPixel(0, 0)));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> FilterFactory.getFactory(context, 18));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> FilterFactory.getFactory(context, -1));
    }
}
