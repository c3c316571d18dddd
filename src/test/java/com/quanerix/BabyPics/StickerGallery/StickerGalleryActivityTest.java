/*
 * Drives the real app through the shared TestSupport helpers. Each test starts the main screen,
 * opens the Free Design creator, taps add sticker and captures the gallery activity that this
 * starts. One test picks a sticker from the later of two Christmas categories. After the gallery's
 * result is handed back, it checks that the creator's current sticker carries that type and name.
 * The other test backs out and checks that the canvas stays empty.
 */
package com.quanerix.BabyPics.StickerGallery;

import static com.quanerix.BabyPics.TestSupport.idle;
import static com.quanerix.BabyPics.TestSupport.item;
import static com.quanerix.BabyPics.TestSupport.openCreator;
import static com.quanerix.BabyPics.TestSupport.returnResult;
import static com.quanerix.BabyPics.TestSupport.startApp;
import static com.quanerix.BabyPics.TestSupport.startedActivity;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.MainActivity;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import sticker.DrawableStickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerGalleryActivityTest {

    /**
     * Takes the first RecyclerView directly under the gallery's content root as the category list,
     * and fails loudly instead of returning null.
     */
    private static RecyclerView categories(StickerGalleryActivity gallery) {
        ViewGroup root = (ViewGroup) ((ViewGroup) gallery.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof RecyclerView) return (RecyclerView) root.getChildAt(i);
        }
        throw new AssertionError("no category list");
    }

    private static StickerView canvas(MainActivity activity) {
        return activity.findViewById(R.id.sticker_view);
    }

    @Test
    public void aStickerPickedInTheSecondChristmasCategoryReachesTheCreator() {
        MainActivity activity = startApp();
        openCreator(activity, "Free Design");
        activity.findViewById(R.id.mAddSticker).performClick();
        StickerGalleryActivity gallery = startedActivity(activity, StickerGalleryActivity.class);

        // Positions 5 and 17 are both labelled Christmas; the tap goes to position 17.
        View secondChristmas = item(categories(gallery), 17);
        assertEquals("Christmas", ((TextView) secondChristmas).getText().toString());
        assertEquals("Christmas", ((TextView) item(categories(gallery), 5)).getText().toString());
        secondChristmas.performClick();
        idle();
        ArrayList<View> found = new ArrayList<>();
        // Sticker cells are matched by content description, and get(0) takes the first match.
        gallery.getWindow().getDecorView().findViewsWithText(found, "babymix2", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Hands the gallery's result to the main activity before the canvas is checked.
        returnResult(activity, gallery);

        DrawableStickerView added = (DrawableStickerView) canvas(activity).getCurrentSticker();
        assertEquals("STICKER babymix2", added.getData().getType() + " " + added.getData().getName());
    }

    @Test
    public void backAddsNothing() {
        MainActivity activity = startApp();
        openCreator(activity, "Free Design");
        activity.findViewById(R.id.mAddSticker).performClick();
        StickerGalleryActivity gallery = startedActivity(activity, StickerGalleryActivity.class);
        gallery.onBackPressed();
        returnResult(activity, gallery);
        // Backing out returns no sticker, so the count stays at zero.
        assertEquals(0, canvas(activity).getStickerCount());
    }
}
