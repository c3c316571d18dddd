/*
 * Checks that the colour buttons in the story maker open ColorPickerActivity on a snapshot of the
 * canvas, and that tapping a photo there colours the selected sticker. pickPhotoColour drives one
 * round trip: press the button, build the started picker, tap the point mapped through the image
 * matrix, press done and return the result. The test runs this once for a drawable sticker and
 * three times for a text sticker that is picked again from the layer panel.
 */
package com.quanerix.BabyPics.activity;

import static com.quanerix.BabyPics.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.fragment.BabyStoryMakerActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.time.Duration;

import sticker.DrawableStickerView;
import sticker.TextStickerData;
import sticker.TextStickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorPickerActivityTest {
    /**
     * Both photos share one opaque colour, so any point inside a photo slot gives exactly this
     * value.
     */
    private static final int PHOTO = Color.rgb(30, 160, 90);

    /** Clicks the picker button label, taps the photo in the picker's canvas snapshot and hands the colour back. */
    private static void pickPhotoColour(BabyStoryMakerActivity maker, int panel, String label) {
        click(maker.findViewById(panel), label);
        // peek leaves the intent queued for startedActivity, and checks that the picker was
        // started for a result with this request code.
        assertEquals(1926, shadowOf(maker).peekNextStartedActivityForResult().requestCode);
        ColorPickerActivity picker = startedActivity(maker, ColorPickerActivity.class);
        // Relies on the picker's view order: the image is the second child of the first content
        // child.
        ImageView picture = (ImageView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // The picker must show the very bitmap object the maker left in its static pendingBitmap,
        // not a copy.
        assertSame(BabyStoryMakerActivity.pendingBitmap, ((BitmapDrawable) picture.getDrawable()).getBitmap());
        View slot = ((ViewGroup) maker.findViewById(R.id.llLayout)).getChildAt(0);
        // The centre of the first photo slot in canvas coordinates. mapPoints carries it into the
        // ImageView's coordinates, which assumes the snapshot's pixels line up with the canvas
        // layout; if the matrix scales by 0.5, a centre of (90, 180) becomes (45, 90).
        float[] point = {slot.getX() + slot.getWidth() / 2f, slot.getY() + slot.getHeight() / 2f};
        picture.getImageMatrix().mapPoints(point);
        tap(picture, point[0], point[1]);
        click(picker.getWindow().getDecorView(), picker.getString(R.string.color_picker_done));
        returnResult(maker, picker);
    }

    @Test
    public void pickerButtonsColourTheStickerWithAColourTakenFromTheCanvas() throws IOException {
        // Two photos side by side, so the first lies clear of the stickers added at the canvas centre.
        BabyStoryMakerActivity maker = openStoryMaker(saveTemplate("Free Design", -1, 9, 10), photos(PHOTO, PHOTO));
        StickerView canvas = maker.findViewById(R.id.sticker_view);
        maker.findViewById(R.id.mAddText).performClick();
        ((EditText) maker.findViewById(R.id.mEditText)).setText("Hello");
        maker.findViewById(R.id.mDone).performClick();
        TextStickerData text = ((TextStickerView) canvas.getCurrentSticker()).getData();
        maker.findViewById(R.id.mAddSticker).performClick();
        pickSticker(maker);
        pickPhotoColour(maker, R.id.mDrawableEditLayout, "Colour");
        assertEquals(PHOTO, ((DrawableStickerView) canvas.getCurrentSticker()).getData().getColor());

        // The text, picked again in the layer panel, gets the colours though the sticker was added last.
        maker.findViewById(R.id.btn_layControls).performClick();
        ((View) find(maker.layerContainer, TextView.class, maker.getString(R.string.layer_text, "Hello")).getParent()).performClick();
        // Advances the clock 200 ms so the delayed work after the row click finishes; plain idle
        // would leave it queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        pickPhotoColour(maker, R.id.mTextEditLayout, "Text colour");
        pickPhotoColour(maker, R.id.mTextEditLayout, "Background colour");
        pickPhotoColour(maker, R.id.mTextEditLayout, "Shadow colour");
        // text was captured before the sticker was added, so these checks show that the same data
        // object received all three colours.
        assertEquals(PHOTO, text.getTextColor());
        assertEquals(PHOTO, text.getBgColor());
        assertEquals(PHOTO, text.getShadowColor());
    }
}
