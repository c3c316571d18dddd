/*
 * Tests the text edit panel in the template creator and the story maker. Each test types text,
 * confirms with Done and taps the new text sticker so the panel shows. It checks that every named
 * control changes the canvas drawing, first the shared controls in BOTH, then the screen's own.
 * Edit must reopen the text box. The story maker test also checks that the panel shows the values
 * of the newly selected text.
 */
package texteditor;

import static com.quanerix.BabyPics.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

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
public class TextEditorFragmentTest {
    /** Controls both screens handle. */
    private static final Object[] BOTH = {"Right", "Zoom in", "Rotate right", "Bold", "Align left", "DejaVuSerif",
            "#ff0033", "texture_2", "Letter spacing", 20, "Line spacing", 10, "Shadow", 6};

    /** Adds text on the screen and selects it by a tap; returns the text panel. */
    private static View addAndSelect(Activity screen, String text) {
        StickerView canvas = screen.findViewById(R.id.sticker_view);
        screen.findViewById(R.id.mAddText).performClick();
        ((EditText) screen.findViewById(R.id.mEditText)).setText(text);
        screen.findViewById(R.id.mDone).performClick();
        StickerItem sticker = canvas.getCurrentSticker();
        // Same tap as in the drawable test: 10 px inside the left edge, with getX as the centre.
        tap(canvas, sticker.getX() - sticker.getWidth() / 2f + 10, sticker.getY());
        View panel = screen.findViewById(R.id.mTextEditLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    private static void editOpensTheTextBox(Activity screen, View panel) {
        // Edit must bring the mTextView text box back as visible.
        click(panel, "Edit");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mTextView).getVisibility());
    }

    @Test
    public void eachTextControlChangesTheSelectedTextInTheTemplateCreator() {
        MainActivity main = startApp();
        openCreator(main, "Free Design");
        View panel = addAndSelect(main, "Hello little baby");
        View canvas = main.findViewById(R.id.sticker_view);
        assertEachChangesDrawing(panel, canvas, BOTH);
        // Controls only the creator offers: size, alpha, stroke, border and removing the shadow.
        assertEachChangesDrawing(panel, canvas, "Size", 30, "Alpha", 100, "Stroke", 2, "Border", 3, "No shadow");
        editOpensTheTextBox(main, panel);
    }

    @Test
    public void eachTextControlChangesTheSelectedTextInTheStoryMakerWhichShowsItsValues() throws IOException {
        Activity maker = openStoryMaker(saveTemplate("Free Design", -1, 9), photos(Color.BLUE));
        View panel = addAndSelect(maker, "Hello little baby");
        StickerView canvas = maker.findViewById(R.id.sticker_view);
        assertEachChangesDrawing(panel, canvas, BOTH);
        assertEachChangesDrawing(panel, canvas, "Shadow x", 4, "Shadow y", -3, "None",
                "Shadow colour/#ff0033", "Pattern/texture_3", "Background colour/#ff0033", "No shadow", "Duplicate");
        // Duplicate must have added a sticker, leaving four on the canvas.
        assertEquals(4, canvas.getStickerCount());
        editOpensTheTextBox(maker, panel);

        // After closing with mCross and adding new text, the Shadow x bar on the same panel must
        // read 0, not the 4 set on the first text, so the panel shows the new selection's values.
        maker.findViewById(R.id.mCross).performClick();
        addAndSelect(maker, "Bye");
        assertEquals(0, find(panel, SeekBar.class, "Shadow x").getProgress());
    }
}
