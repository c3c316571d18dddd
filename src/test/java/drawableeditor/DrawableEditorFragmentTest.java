/*
 * Tests the drawable edit panel in both screens that host it: the template creator inside
 * MainActivity and the story maker. Each test adds a sticker from the gallery and taps it so the
 * panel shows. It then checks that every named control changes the canvas drawing, first the
 * controls in BOTH and then those only that screen offers. Native graphics mode is on, so the
 * canvas is actually rendered.
 */
package drawableeditor;

import static com.quanerix.BabyPics.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.MainActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import sticker.StickerItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawableEditorFragmentTest {
    /** Controls both screens handle. */
    private static final Object[] BOTH = {"Right", "Zoom in", "Rotate right", "Opacity", 100};

    /** Adds a sticker from the gallery and selects it by a tap; returns the drawable panel. */
    private static View addAndSelect(Activity screen) {
        StickerView canvas = screen.findViewById(R.id.sticker_view);
        screen.findViewById(R.id.mAddSticker).performClick();
        pickSticker(screen);
        StickerItem sticker = canvas.getCurrentSticker();
        // getX is taken as the centre, so getX minus width/2 is the left edge and the tap lands 10
        // px inside it; a centre of 200 and width 100 give x 160.
        tap(canvas, sticker.getX() - sticker.getWidth() / 2f + 10, sticker.getY());
        View panel = screen.findViewById(R.id.mDrawableEditLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    @Test
    public void eachDrawableControlChangesTheSelectedStickerInTheTemplateCreator() {
        MainActivity main = startApp();
        openCreator(main, "Free Design");
        View panel = addAndSelect(main);
        View canvas = main.findViewById(R.id.sticker_view);
        assertEachChangesDrawing(panel, canvas, BOTH);
        assertEachChangesDrawing(panel, canvas, "Border", 4, "Radius", 30, "Alpha", 150);
    }

    @Test
    public void eachDrawableControlChangesTheSelectedStickerInTheStoryMaker() throws IOException {
        // The story maker opens with a saved Free Design template and a blue photo.
        Activity maker = openStoryMaker(saveTemplate("Free Design", -1, 9), photos(Color.BLUE));
        View panel = addAndSelect(maker);
        StickerView canvas = maker.findViewById(R.id.sticker_view);
        assertEachChangesDrawing(panel, canvas, BOTH);
        assertEachChangesDrawing(panel, canvas, "#ff0033", "Hue", 90, "Brightness", 40, "Duplicate");
        // Duplicate must have added a sticker, leaving four on the canvas.
        assertEquals(4, canvas.getStickerCount());
    }
}
