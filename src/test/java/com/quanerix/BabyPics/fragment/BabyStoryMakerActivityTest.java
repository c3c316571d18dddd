/*
 * Tests the story maker on templates built through the creator. Most tests use open, which saves a
 * Free Design template with frame 1 and shapes 9 and 10, writes a photo of the given colour plus a
 * blue one, and opens the maker with background loading drained. The tests cover loading and
 * placement, filters, locked items and purchase, the layer panel, switching designs through the
 * gallery, saving as a design or a picture, the watermark animation and back navigation. The
 * screen is fixed at 360dp by 740dp, which at Robolectric's default mdpi density gives a
 * 360-pixel-wide canvas.
 */
package com.quanerix.BabyPics.fragment;

import static com.quanerix.BabyPics.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.erikagtierrez.multiple_media_picker.GalleryNew;
import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.PurchasePremiumActivity;
import com.quanerix.BabyPics.activity.ShareActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.image.ImageUtils;
import billing.BillingHelper;
import database.TemplateDatabase;
import model.TemplateInfo;
import sticker.DrawableStickerData;
import sticker.DrawableStickerView;
import sticker.TextStickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class BabyStoryMakerActivityTest {

    @After
    public void clearPurchase() {
        // Both the recorded purchase and StoryCategoryActivity.pendingTarget outlive a single
        // test, so both are reset after each one.
        BillingHelper.setPurchased("onetime_sku", false);
        StoryCategoryActivity.pendingTarget = null;
    }

    /** The story maker on a creator-made template with a frame and two shapes: first photo, then a blue one. */
    private static BabyStoryMakerActivity open(int first) throws IOException {
        return openStoryMaker(saveTemplate("Free Design", 1, 9, 10), photos(first, Color.BLUE));
    }

    /** The colour of the photo in a slot. */
    private static int photoColor(View slot) {
        ImageView photo = (ImageView) ((ViewGroup) slot).getChildAt(0);
        // Reads pixel (0, 0) of the slot's first child. The photos are one colour, so one pixel
        // stands for the whole photo, and any filter change shows there.
        return ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private static void waitMs(long ms) {
        // idleFor moves the paused clock forward and runs every task due within that time,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loadsTheTemplateWithTheNextPhotoInEachShapeInPlace() throws IOException {
        int id = saveTemplate("Free Design", 1, 9, 10);
        BabyStoryMakerActivity maker = openStoryMaker(id, photos(Color.RED, Color.BLUE));
        List<DrawableStickerData> saved = TemplateDatabase.getInstance(maker).getDrawableStickers(id, "STICKER");
        // Two shapes, each saved with its border, give four stickers, with each shape at an even
        // index in the saved list.
        assertEquals(4, maker.stickerView.getStickerCount());
        // The stickers in the view must come in the same order as the saved rows.
        for (int i = 0; i < saved.size(); i++) {
            assertEquals(saved.get(i).getName(), ((DrawableStickerView) maker.stickerView.getSticker(i)).getData().getName());
        }
        Bitmap background = ((BitmapDrawable) maker.bg_Image.getDrawable()).getBitmap();
        // A square canvas as wide as the screen, filled by the background and the frame.
        assertEquals("360x360 360 360", maker.mSetUpView.getWidth() + "x" + maker.mSetUpView.getHeight() + " "
                + background.getHeight() + " " + maker.mAddFrame.getHeight());
        assertEquals(1, ((TextView) maker.findViewById(R.id.txt1_)).getLineCount());
        int[] colors = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            DrawableStickerData shape = saved.get(2 * i);
            View slot = maker.llLayout.getChildAt(i);
            assertEquals("SHAPE", shape.getType());
            // A slot's top-left is the shape's centre minus half its size, within 1 pixel. A shape
            // centred at x 90 and 100 wide gives a slot x of 40.
            assertEquals(shape.getX() - shape.getWidth() / 2, slot.getX(), 1);
            assertEquals(shape.getY() - shape.getHeight() / 2, slot.getY(), 1);
            assertEquals(shape.getAngle(), slot.getRotation(), 0);
            // Slots take the photos in order: red in the first, blue in the second.
            assertEquals(colors[i], photoColor(slot));
            // The background is fully transparent at each shape's centre, so the photo beneath
            // shows through.
            assertEquals(0, Color.alpha(background.getPixel((int) shape.getX(), (int) shape.getY())));
        }
        assertNotNull(maker.mAddFrame.getBackground());
    }

    @Test
    public void aMissingPhotoShowsTheErrorAndClosesTheEditor() throws IOException {
        ArrayList<String> paths = photos(Color.RED);
        // The second path names a file that does not exist, so loading fails on it.
        paths.add(paths.get(0) + ".gone");
        BabyStoryMakerActivity maker = openStoryMaker(saveTemplate("Free Design", -1, 9, 10), paths);
        assertEquals(maker.getString(R.string.error_des), ShadowToast.getTextOfLatestToast());
        assertTrue(maker.isFinishing());
    }

    @Test
    public void touchingAPhotoShowsTheFiltersAndAFilterChangesOnlyThatPhoto() throws IOException {
        int original = Color.rgb(200, 120, 40);
        BabyStoryMakerActivity maker = open(original);
        View first = maker.llLayout.getChildAt(0);
        // Slot coordinates are used as mSetUpView coordinates, which holds only while llLayout
        // sits at mSetUpView's origin.
        tap(maker.mSetUpView, first.getX() + 10, first.getY() + 10);
        assertEquals(View.VISIBLE, maker.mFilterLayout.getVisibility());
        item(maker.mRecycleViewFilter, 5).performClick();
        assertNotEquals(original, photoColor(first));
        assertEquals(Color.BLUE, photoColor(maker.llLayout.getChildAt(1)));
        // Filter 0 brings back the exact original colour, so filters are applied to the original
        // photo rather than stacked.
        item(maker.mRecycleViewFilter, 0).performClick();
        assertEquals(original, photoColor(first));
    }

    @Test
    public void freeItemsApplyAndLockedOnesOnlyAfterAPurchase() throws IOException {
        BabyStoryMakerActivity maker = open(Color.RED);
        maker.findViewById(R.id.mBackground).performClick();
        // Item names are one past the position: background 3 gives kidbg_4, frame 9 gives
        // frame_10, texture 12 gives texture_13.
        item(maker.mRecycleViewBg, 3).performClick();
        assertEquals("kidbg_4", maker.bgName);
        maker.findViewById(R.id.mFraming).performClick();
        item(maker.mRecycleViewFrame, 9).performClick();
        assertEquals("frame_10", maker.frameDrawable);
        // Locked frames 4 and 10 each open the premium screen tagged "Frame". Backing out and
        // returning its result leaves frame_10 in place.
        for (int locked : new int[]{4, 10}) {
            item(maker.mRecycleViewFrame, locked).performClick();
            PurchasePremiumActivity premium = startedActivity(maker, PurchasePremiumActivity.class);
            assertEquals("Frame", premium.getIntent().getStringExtra("fromActivity"));
            premium.onBackPressed();
            returnResult(maker, premium);
            assertEquals("frame_10", maker.frameDrawable);
        }
        item(maker.mRecycleViewBg, 4).performClick();
        assertEquals("Backgrounds", startedActivity(maker, PurchasePremiumActivity.class).getIntent().getStringExtra("fromActivity"));
        item(maker.mRecycleViewTextureBg, 12).performClick();
        PurchasePremiumActivity premium = startedActivity(maker, PurchasePremiumActivity.class);
        assertEquals("Texture", premium.getIntent().getStringExtra("fromActivity"));
        // While the purchase is pending, the background stays kidbg_4.
        assertEquals("kidbg_4", maker.bgName);

        BillingHelper.setPurchased("onetime_sku", true);
        click(premium.getWindow().getDecorView(), premium.getString(R.string.premium_onetime));
        returnResult(maker, premium);
        // After the purchase result, the texture that asked for it is applied. The texture list
        // selects 12 while the background list keeps 3, and the watermark hides.
        assertEquals("texture_13", maker.bgName);
        assertEquals(12, maker.textureAdapter.selectedPosition);
        assertEquals(3, maker.bgAdapter.selectedPosition);
        assertEquals(View.GONE, maker.findViewById(R.id.watermark_rel).getVisibility());
        item(maker.mRecycleViewFrame, 4).performClick();
        assertEquals("frame_5", maker.frameDrawable);
        // The earlier premium starts were consumed by startedActivity, so null shows that the now
        // unlocked frame 4 started nothing.
        assertNull(shadowOf(maker).getNextStartedActivity());
    }

    @Test
    public void layerPanelSelectsAndRemovesAStickerByItsRow() throws IOException {
        BabyStoryMakerActivity maker = open(Color.RED);
        maker.findViewById(R.id.mAddText).performClick();
        maker.mEditText.setText("Hello");
        maker.findViewById(R.id.mDone).performClick();
        // The four template stickers come first, so the new text sticker is at index 4.
        TextStickerView text = (TextStickerView) maker.stickerView.getSticker(4);
        String label = maker.getString(R.string.layer_text, "Hello");
        maker.btn_layControls.performClick();
        assertEquals(View.VISIBLE, maker.layerContainer.getVisibility());
        ((View) find(maker.layerContainer, TextView.class, label).getParent()).performClick();
        waitMs(200);
        assertEquals(View.GONE, maker.layerContainer.getVisibility());
        assertSame(text, maker.stickerView.getCurrentSticker());

        maker.btn_layControls.performClick();
        ((ViewGroup) find(maker.layerContainer, TextView.class, label).getParent()).getChildAt(1).performClick();
        assertEquals(4, maker.stickerView.getStickerCount());
        assertNull(find(maker.layerContainer, TextView.class, label));
    }

    @Test
    public void designPanelLoadsATemplateOfTheCategoryAskingForMissingPhotos() throws IOException {
        // Two templates share the category: a two-shape one saved first and a one-shape one opened
        // here. The intent's templateId below shows which one list position 1 holds.
        int two = saveTemplate("Free Design", -1, 9, 10);
        int one = saveTemplate("Free Design", -1, 11);
        BabyStoryMakerActivity maker = openStoryMaker(one, photos(Color.RED));
        maker.findViewById(R.id.mDesign).performClick();
        assertEquals(2, maker.mRecycleViewDesign.getAdapter().getItemCount());
        photo("extra.png", Color.GREEN);
        item(maker.mRecycleViewDesign, 1).performClick();
        GalleryNew gallery = startedActivity(maker, GalleryNew.class);
        // The two-shape design needs one photo beyond the one already loaded, so the gallery asks
        // for at most one.
        assertEquals(1, gallery.getIntent().getIntExtra("max", 0));
        assertEquals(two, gallery.getIntent().getIntExtra("templateId", 0));
        click(gallery.getWindow().getDecorView(), "extra.png");
        click(gallery.getWindow().getDecorView(), "Done");
        returnResult(maker, gallery);
        // The earlier hold is still in place, so the design's loading work waits until this call.
        runBackground();
        assertEquals(2, maker.llLayout.getChildCount());
        // The photo already loaded stays in the first slot and the newly picked green one fills
        // the second.
        assertEquals(Color.RED, photoColor(maker.llLayout.getChildAt(0)));
        assertEquals(Color.GREEN, photoColor(maker.llLayout.getChildAt(1)));
    }

    @Test
    public void tooFewPhotosForADesignShowTheErrorAndKeepTheLoadedOne() throws IOException {
        // A three-shape template needs two more photos, but only one is picked below.
        saveTemplate("Free Design", -1, 9, 10, 11);
        BabyStoryMakerActivity maker = openStoryMaker(saveTemplate("Free Design", -1, 11), photos(Color.RED));
        maker.findViewById(R.id.mDesign).performClick();
        photo("extra.png", Color.GREEN);
        item(maker.mRecycleViewDesign, 1).performClick();
        GalleryNew gallery = startedActivity(maker, GalleryNew.class);
        click(gallery.getWindow().getDecorView(), "extra.png");
        click(gallery.getWindow().getDecorView(), "Done");
        returnResult(maker, gallery);
        runBackground();
        assertEquals(maker.getString(R.string.error_des), ShadowToast.getTextOfLatestToast());
        assertEquals(1, maker.llLayout.getChildCount());
    }

    @Test
    public void savesAsADesignNamedMyDesign() throws IOException {
        BabyStoryMakerActivity maker = open(Color.RED);
        // The overlay is added before Save, and the list is cleared after the dialog opens, so
        // only draws made while saving are counted.
        List<Thread> threads = drawThreads(maker.mSetUpView);
        maker.findViewById(R.id.mSave).performClick();
        threads.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.design).performClick();
        runBackground();
        // Every draw during the save ran on the test's main thread, none on an AsyncTask thread.
        assertEquals(Collections.singleton(Thread.currentThread()), new HashSet<>(threads));
        assertEquals(maker.getString(R.string.create_successfully), ShadowToast.getTextOfLatestToast());
        // A design save must leave DESIGN as the target StoryCategoryActivity opens next.
        assertEquals(StoryCategoryActivity.OpenTarget.DESIGN, StoryCategoryActivity.pendingTarget);
        List<TemplateInfo> designs = TemplateDatabase.getInstance(maker).getTemplates("My Design");
        assertEquals(1, designs.size());
        assertEquals(2, ImageUtils.countShapes(maker, designs.get(0).getId()));
    }

    @Test
    public void savesAsAPictureWithTheWatermarkDrawnInAndOpensShare() throws IOException {
        BabyStoryMakerActivity maker = open(Color.RED);
        List<Thread> threads = drawThreads(maker.mSetUpView);
        maker.findViewById(R.id.mSave).performClick();
        threads.clear();
        ShadowDialog.getLatestDialog().findViewById(R.id.picture).performClick();
        runBackground();
        assertEquals(Collections.singleton(Thread.currentThread()), new HashSet<>(threads));
        Intent share = shadowOf(maker).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("frameLayout"));
        assertEquals("Baby Pics", file.getParentFile().getName());
        Bitmap picture = BitmapFactory.decodeFile(file.getPath());
        // The saved picture is square, like the canvas.
        assertEquals(picture.getWidth(), picture.getHeight());
        Bitmap watermark = maker.watermarkBitmap;
        int margin = (int) maker.getResources().getDimension(R.dimen.pir_watermark_margin);
        // The watermark's centre pixel must appear inset by margin from the bottom-right corner.
        // For a picture 720 wide, a margin of 16 and a watermark 200 wide, x is 100 and the column
        // checked is 720 - 16 - 200 + 100 = 604.
        int x = watermark.getWidth() / 2, y = watermark.getHeight() / 2;
        assertEquals(watermark.getPixel(x, y), picture.getPixel(picture.getWidth() - margin - watermark.getWidth() + x,
                picture.getHeight() - margin - watermark.getHeight() + y));
        assertEquals(StoryCategoryActivity.OpenTarget.PICTURE, StoryCategoryActivity.pendingTarget);
        assertTrue(maker.isFinishing());
    }

    @Test
    public void aBlockedPictureSaveLeavesTheEditorOpenWithoutSharing() throws IOException {
        BabyStoryMakerActivity maker = open(Color.RED);
        // A file where the picture folder should go: the picture cannot be written.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Pics").createNewFile();
        maker.findViewById(R.id.mSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.picture).performClick();
        runBackground();
        assertNull(shadowOf(maker).getNextStartedActivity());
        // After the failure, the maker neither opens sharing nor finishes.
        assertFalse(maker.isFinishing());
    }

    @Test
    public void theWatermarkFlipsAndATapOpensThePremiumScreen() throws IOException {
        // The controller is kept so the test can take the activity through pause, stop and destroy
        // later.
        ActivityController<BabyStoryMakerActivity> controller = storyMaker(saveTemplate("Free Design", 1, 9, 10), photos(Color.RED, Color.BLUE));
        BabyStoryMakerActivity maker = controller.get();
        View watermark = maker.findViewById(R.id.watermark_rel);
        View image = maker.findViewById(R.id.watermark_image);
        View text = maker.findViewById(R.id.watermark_text);
        assertEquals(View.VISIBLE, watermark.getVisibility());
        // No sticker is selected, so no editor panel shows.
        assertEquals(View.GONE, maker.mTextEditLayout.getVisibility());
        assertEquals(View.GONE, maker.mDrawableEditLayout.getVisibility());
        // At the start the text shows and the image is hidden; after 1000 ms they have swapped.
        assertEquals(0, image.getAlpha(), 0);
        assertEquals(1, text.getAlpha(), 0);
        waitMs(1000);
        assertEquals(1, image.getAlpha(), 0);
        assertEquals(0, text.getAlpha(), 0);
        int[] at = new int[2];
        watermark.getLocationInWindow(at);
        // The tap goes through the decor view in window coordinates, so normal touch dispatch has
        // to route it to the watermark.
        tap(maker.getWindow().getDecorView(), at[0] + watermark.getWidth() / 2f, at[1] + watermark.getHeight() / 2f);
        assertEquals("Watermark", startedActivity(maker, PurchasePremiumActivity.class).getIntent().getStringExtra("fromActivity"));
        // Once the editor is gone the flips stop, and nothing is left waiting on the main thread.
        controller.pause().stop().destroy();
        // After destroy, 5000 ms pass. A next scheduled time of zero means the main looper holds
        // no task at all, so the repeating flips were removed.
        waitMs(5000);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void backClosesTheOpenPanelThenTheExitDialogsYesFinishes() throws IOException {
        BabyStoryMakerActivity maker = open(Color.RED);
        maker.findViewById(R.id.mFraming).performClick();
        // Each back press closes only the panel that is open; the layer panel needs 200 ms to
        // finish hiding before its check.
        maker.onBackPressed();
        assertEquals(View.GONE, maker.mRecycleViewFrame.getVisibility());
        maker.btn_layControls.performClick();
        maker.onBackPressed();
        waitMs(200);
        assertEquals(View.GONE, maker.layerContainer.getVisibility());
        assertFalse(maker.isFinishing());
        // With no panel open, back shows the exit dialog instead of finishing, and only its yes
        // button finishes the maker.
        maker.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.yes).performClick();
        assertTrue(maker.isFinishing());
    }
}
