/*
 * Checks ImageUtils' sizing and drawing on real bitmaps rendered natively. It covers aspect
 * fitting into a box, the logo badge's size and white text, and the watermark's scaling and
 * bottom-right placement.
 */
package app.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void sizesKeepTheAspectRatioInsideTheBox() {
        // Fitting 400x200 into 100x100, the width limits at a scale of 0.25, which gives 100x50;
        // the tall case mirrors it.
        assertArrayEquals(new int[]{100, 50}, ImageUtils.fitAspectSize(400, 200, 100, 100));
        assertArrayEquals(new int[]{50, 100}, ImageUtils.fitAspectSize(200, 400, 100, 100));
        Bitmap scaled = ImageUtils.scaleToFit(filled(400, 200, Color.RED), 100, 100);
        assertEquals(100, scaled.getWidth());
        assertEquals(50, scaled.getHeight());
        // A null bitmap yields null rather than throwing.
        assertNull(ImageUtils.scaleToFit(null, 100, 100));
    }

    @Test
    public void logoBadgeFitsItsTextAndTheWatermarkSitsBottomRight() {
        Bitmap badge = ImageUtils.createAppLogoBitmap(context, 900, 1f);
        int stroke = Math.round(context.getResources().getDimension(com.quanerix.BabyPics.R.dimen.dp1));
        // With width 900 and scale 1, the badge is 300x60 plus one dp of stroke in each direction.
        assertEquals(300 + stroke, badge.getWidth());
        assertEquals(60 + stroke, badge.getHeight());
        boolean text = false;
        // Scans row 30, the badge's middle, from x 70 to 289 for any white pixel.
        for (int x = 70; x < 290 && !text; x++) {
            text = badge.getPixel(x, 30) == Color.WHITE;
        }
        assertTrue("the app name is drawn in white", text);

        // A watermark wider than the picture is scaled down to its width, keeping its shape.
        Bitmap marked = ImageUtils.addWatermark(context, filled(150, 150, Color.BLUE), filled(200, 100, Color.RED));
        assertEquals(150, marked.getWidth());
        int margin = Math.round(context.getResources().getDimension(com.quanerix.BabyPics.R.dimen.pir_watermark_margin));
        // Five pixels in from the margin corner lies the red watermark. Five pixels above its top
        // edge, at 150 minus the margin minus 75, is still the blue photo.
        assertEquals(Color.RED, marked.getPixel(150 - margin - 5, 150 - margin - 5));
        assertEquals(Color.BLUE, marked.getPixel(10, 150 - margin - 75 - 5));
    }
}
