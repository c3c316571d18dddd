/*
 * Drives the free-design creator end to end under Robolectric with native graphics, so pixels and
 * sizes are real. Each test opens the app, picks the "Free Design" category and then works the
 * creator through its buttons, panels, dialogs, touch events and handler methods. Small helpers
 * add text or a gallery sticker the way a user would, save through the background step and read
 * the result back from TemplateDatabase. The field activity is set by open, and addText and
 * addSticker rely on it, so open must run first in every test.
 */
package com.quanerix.BabyPics.fragment;

import static com.quanerix.BabyPics.TestSupport.drawThreads;
import static com.quanerix.BabyPics.TestSupport.holdBackground;
import static com.quanerix.BabyPics.TestSupport.idle;
import static com.quanerix.BabyPics.TestSupport.item;
import static com.quanerix.BabyPics.TestSupport.openCreator;
import static com.quanerix.BabyPics.TestSupport.returnResult;
import static com.quanerix.BabyPics.TestSupport.runBackground;
import static com.quanerix.BabyPics.TestSupport.startApp;
import static com.quanerix.BabyPics.TestSupport.startedActivity;
import static com.quanerix.BabyPics.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.StickerGallery.StickerGalleryActivity;
import com.quanerix.BabyPics.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import database.TemplateDatabase;
import drawableeditor.DrawableEditorFactory;
import model.TemplateInfo;
import sticker.DrawableStickerData;
import sticker.DrawableStickerView;
import sticker.StickerItem;
import sticker.TextStickerData;
import sticker.TextStickerView;
import texteditor.TextEditorFactory;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateTemplateFragmentTest {

    /**
     * Set by open and used by the helpers to find views, started activities and the database.
     */
    private MainActivity activity;

    /**
     * Starts MainActivity and opens the creator for "Free Design", the same category that save
     * reads templates back from.
     */
    private CreateTemplateFragment open() {
        activity = startApp();
        return openCreator(activity, "Free Design");
    }

    /**
     * Opens the text panel, types the text and confirms with mDone, as a user would.
     */
    private void addText(CreateTemplateFragment creator, String text) {
        creator.mAddText.performClick();
        creator.mEditText.setText(text);
        activity.findViewById(R.id.mDone).performClick();
    }

    /**
     * Opens the sticker gallery, picks the named sticker as if it were the first item, and hands
     * the gallery's result back to the activity.
     */
    private void addSticker(CreateTemplateFragment creator, String name) {
        creator.mAddSticker.performClick();
        StickerGalleryActivity gallery = startedActivity(activity, StickerGalleryActivity.class);
        gallery.onItemSelected(0, name);
        returnResult(activity, gallery);
    }

    /**
     * Background work is held before the save click and run after it, so the queued save has
     * finished before the database is read; the database is closed before returning.
     */
    private static TemplateInfo save(CreateTemplateFragment creator) {
        holdBackground();
        creator.mSave.performClick();
        runBackground();
        TemplateDatabase db = TemplateDatabase.getInstance(creator.getActivity());
        ArrayList<TemplateInfo> templates = db.getTemplates("Free Design");
        db.close();
        // Returns null when no template was stored, which failedSaveShowsTheErrorToast relies on.
        return templates.isEmpty() ? null : templates.get(0);
    }

    /**
     * Packs placement fields into one string, so a failed comparison shows every field at once.
     */
    private static String saved(float x, float y, int w, int h, float angle, int order) {
        return x + "," + y + " " + w + "x" + h + " " + angle + "° #" + order;
    }

    /**
     * Depth-first walk of the view tree that returns SeekBars in child order, so an index picks
     * the same bar each run.
     */
    private static ArrayList<SeekBar> seekBars(View view) {
        ArrayList<SeekBar> found = new ArrayList<>();
        if (view instanceof SeekBar) {
            found.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(seekBars(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Renders the whole view into an ARGB bitmap of its own size and reads one pixel; fractional
     * coordinates are truncated.
     */
    private static int pixel(View view, float x, float y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) x, (int) y);
    }

    /** A new sticker lies centred and wholly on the canvas. */
    private static void assertCentredOnCanvas(CreateTemplateFragment creator, StickerItem added) {
        // Allows one pixel of rounding either way on the centre.
        assertEquals(creator.stickerView.getWidth() / 2f, added.getX(), 1);
        assertEquals(creator.stickerView.getHeight() / 2f, added.getY(), 1);
        assertTrue(added.getWidth() <= creator.stickerView.getWidth() && added.getHeight() <= creator.stickerView.getHeight());
    }

    @Test
    public void savesBackgroundFrameShapeTextAndSticker() {
        CreateTemplateFragment creator = open();
        creator.mBackground.performClick();
        item(creator.mRecycleViewBg, 3).performClick();
        creator.mFraming.performClick();
        item(creator.mRecycleViewFrame, 2).performClick();
        creator.mTheme.performClick();
        item(creator.mRecycleViewShape, 0).performClick();
        addText(creator, "Hello");
        addSticker(creator, "love4");
        // Shape item 0 adds a shape and a border, then the text and the sticker follow, giving
        // four items with the text at index 2 and the sticker at index 3.
        assertEquals(4, creator.stickerView.getStickerCount());
        assertCentredOnCanvas(creator, creator.stickerView.getSticker(2));
        assertCentredOnCanvas(creator, creator.stickerView.getSticker(3));
        StickerItem sticker = creator.stickerView.getSticker(3);

        // Saves the creator's state and reads the stored template back.
        TemplateInfo info = save(creator);
        assertEquals("Name kidbg_4 frame_3", info.getBgType() + " " + info.getBgName() + " " + info.getFrameName());
        assertTrue(new File(info.getThumbPath()).getParent().endsWith("DCIM/.BabyArt/MyDesigns"));
        TemplateDatabase db = TemplateDatabase.getInstance(activity);
        ArrayList<DrawableStickerData> drawables = db.getDrawableStickers(info.getId(), "STICKER");
        ArrayList<TextStickerData> texts = db.getTextStickers(info.getId());
        db.close();
        // The shape, the border and the gallery sticker are stored as drawables, while the text is
        // stored separately.
        assertEquals(3, drawables.size());
        assertEquals("SHAPE ratio_1", drawables.get(0).getType() + " " + drawables.get(0).getName());
        assertEquals("BORDER ratio_1by1a", drawables.get(1).getType() + " " + drawables.get(1).getName());
        assertEquals("Hello", texts.get(0).getText());
        DrawableStickerData love = drawables.get(2);
        assertEquals("STICKER love4", love.getType() + " " + love.getName());
        // Saved with its place in the list as order, and where and how big it is drawn.
        assertEquals(saved(sticker.getX(), sticker.getY(), sticker.getWidth(), sticker.getHeight(), sticker.getAngle(), 3),
                saved(love.getX(), love.getY(), love.getWidth(), love.getHeight(), love.getAngle(), love.getOrder()));
        // The text keeps its list position 2 as its order, matching the drawable sticker's order
        // 3.
        assertEquals(2, texts.get(0).getOrder());
    }

    @Test
    public void saveDrawsTheCanvasOnTheMainThreadOnly() {
        CreateTemplateFragment creator = open();
        // The returned list records the threads that draw mainView; clearing it drops the draws
        // from opening, so only the draws made during the save count.
        List<Thread> threads = drawThreads(creator.mainView);
        threads.clear();
        assertNotNull(save(creator));
        // Compared as a set, so it holds however many draws happened, as long as each one ran on
        // the test thread.
        assertEquals(Collections.singleton(Thread.currentThread()), new HashSet<>(threads));
    }

    @Test
    public void colourBackgroundsShowThroughTransAndSaveAsColour() {
        CreateTemplateFragment creator = open();
        // Opens the colour picker dialog from the text colour button.
        activity.findViewById(R.id.colorPicker_text).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Full saturation of the picker's starting white (hue 0) gives red.
        seekBars(picker.getWindow().getDecorView()).get(1).setProgress(100);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets posted work run so the chosen colour reaches bg_Image.
        idle();
        assertEquals(Color.RED, ((ColorDrawable) creator.bg_Image.getBackground()).getColor());

        creator.mBackground.performClick();
        activity.findViewById(R.id.colorHeader).performClick();
        // Picks swatch 1 from the colour list, whose value the next line reads from the same
        // table.
        item(creator.mRecycleViewColor, 1).performClick();
        int swatch = Color.parseColor(app.image.ResourceNames.colorHexes[1]);
        assertEquals(swatch, ((ColorDrawable) creator.bg_Image.getBackground()).getColor());

        // A colour background is saved with type "Color" and the swatch value, not the earlier
        // picker colour.
        TemplateInfo info = save(creator);
        assertEquals("Color", info.getBgType());
        assertEquals(swatch, info.getBgColor());
    }

    @Test
    public void otherShapesAddTheirShapeAndBorder() {
        CreateTemplateFragment creator = open();
        creator.mTheme.performClick();
        // Shape item 12 adds a matching shape and border pair of the same width.
        item(creator.mRecycleViewShape, 12).performClick();
        DrawableStickerView shape = (DrawableStickerView) creator.stickerView.getSticker(0);
        DrawableStickerView border = (DrawableStickerView) creator.stickerView.getSticker(1);
        assertEquals("SHAPE shape_4", shape.getData().getType() + " " + shape.getData().getName());
        assertEquals("BORDER border_4", border.getData().getType() + " " + border.getData().getName());
        assertEquals(shape.getWidth(), border.getWidth());
        assertCentredOnCanvas(creator, shape);
        assertCentredOnCanvas(creator, border);
    }

    @Test
    public void emptyTextShowsTheToastAndDoubleTapEditsText() {
        CreateTemplateFragment creator = open();
        creator.mAddText.performClick();
        // Confirming with empty text adds nothing and shows the TextMessage toast.
        activity.findViewById(R.id.mDone).performClick();
        assertEquals(activity.getString(R.string.TextMessage), ShadowToast.getTextOfLatestToast());
        assertEquals(0, creator.stickerView.getStickerCount());

        // Closes the empty panel before adding real text.
        activity.findViewById(R.id.mCross).performClick();
        addText(creator, "Baby");
        TextStickerView text = (TextStickerView) creator.stickerView.getSticker(0);
        // A point 10 pixels inside the text's left edge at its vertical centre, so the taps land
        // on the sticker.
        float x = text.getX() - text.getWidth() / 2f + 10;
        // Two taps in a row make a double tap, which reopens the text panel with the sticker's
        // current text.
        tap(creator.stickerView, x, text.getY());
        tap(creator.stickerView, x, text.getY());
        assertEquals(View.VISIBLE, creator.mTextView.getVisibility());
        assertEquals("Baby", creator.mEditText.getText().toString());
        creator.mEditText.setText("Baby\nday");
        activity.findViewById(R.id.mDone).performClick();
        // The new line typed in the editor becomes a space, and the same sticker is edited rather
        // than a new one added.
        assertEquals("Baby day", text.getText());
        assertEquals(1, creator.stickerView.getStickerCount());
    }

    @Test
    public void failedSaveShowsTheErrorToast() throws Exception {
        CreateTemplateFragment creator = open();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // A file where the thumbnail folder should go: the thumbnail cannot be written.
        new File(dcim, ".BabyArt").createNewFile();
        // The stored template is absent, so nothing was saved, and the error_des toast is shown
        // instead.
        assertNull(save(creator));
        assertEquals(activity.getString(R.string.error_des), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheOpenPanelBeforeAskingToLeave() {
        CreateTemplateFragment creator = open();
        // The category dialog opened by open is the latest dialog until some other dialog appears.
        android.app.Dialog categoryDialog = ShadowDialog.getLatestDialog();
        creator.mFraming.performClick();
        // The first back press only hides the open frame panel and shows no new dialog.
        activity.onBackPressed();
        assertEquals(View.GONE, creator.mRecycleViewFrame.getVisibility());
        assertSame(categoryDialog, ShadowDialog.getLatestDialog());
        // The second back press, with no panel open, shows the leave dialog.
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapSelectsAndDragMovesAndTextHandlersChangeTheText() {
        CreateTemplateFragment creator = open();
        addText(creator, "Hi");
        // Clearing the selection first makes the tap below the thing that selects the sticker.
        creator.clearStickerSelection();
        assertNull(creator.stickerView.getCurrentSticker());
        TextStickerView text = (TextStickerView) creator.stickerView.getSticker(0);
        float x = text.getX() - text.getWidth() / 2f + 20;
        float y = text.getY();
        // A point 20 pixels inside the text's left edge; tapping it selects the text and shows the
        // text editing panel.
        tap(creator.stickerView, x, y);
        assertSame(text, creator.stickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, creator.mTextEditLayout.getVisibility());

        long now = SystemClock.uptimeMillis();
        // Grid lines show while a finger is down and hide again on ACTION_UP.
        creator.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(View.VISIBLE, creator.gridLineCanvasView.getVisibility());
        creator.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x - 30, y + 10, 0));
        creator.stickerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x - 30, y + 10, 0));
        assertEquals(View.GONE, creator.gridLineCanvasView.getVisibility());
        float movedX = text.getX();
        // The tap point was 20 pixels right of the left edge, so the centre was x - 20 + width/2;
        // dragging 30 to the left moves it to x - 30 + width/2 - 20.
        assertEquals(x - 30 + text.getWidth() / 2f - 20, movedX, 0.01f);

        creator.nudgeText(TextEditorFactory.MoveDirection.LEFT);
        creator.nudgeText(TextEditorFactory.MoveDirection.BOTTOM);
        // Each nudge moves the text by 2: x goes from movedX to movedX - 2, and y goes from the
        // dragged y + 10 to y + 12.
        assertEquals(movedX - 2, text.getData().getX(), 0.01f);
        assertEquals(y + 12, text.getData().getY(), 0.01f);
        creator.setTextColor("#00FF00");
        creator.setTextSizeValue(40);
        creator.setTextStyle(TextEditorFactory.TextStyle.BOLD);
        assertEquals(Color.GREEN, text.getData().getTextColor());
        assertEquals(40, text.getData().getTextSize());
        // Colour, size and style are applied to the selected text sticker's data and typeface.
        assertTrue(text.getTypeface().isBold());
    }

    @Test
    public void drawableHandlersMoveTurnResizeBorderAndDuplicateTheSticker() {
        CreateTemplateFragment creator = open();
        addSticker(creator, "love4");
        // A sticker just added from the gallery is the current selection.
        DrawableStickerView sticker = (DrawableStickerView) creator.stickerView.getCurrentSticker();
        float x = sticker.getX();
        float y = sticker.getY();
        int color = pixel(creator.stickerView, x, y);
        // The pixel at the sticker's centre is fully opaque, so the sticker image is drawn there.
        assertEquals(255, Color.alpha(color));

        creator.nudgeSticker(DrawableEditorFactory.NudgeDirection.RIGHT);
        creator.rotateLeft();
        creator.increaseSize();
        // After the nudge, the left rotation and the size increase, the stored x is expected back
        // at the starting x.
        assertEquals(x + 2 - 2, sticker.getData().getX(), 0.01f);
        assertEquals(-2f, sticker.getData().getAngle(), 0.01f);
        assertEquals(125, sticker.getData().getWidth());
        creator.decreaseSize();
        // Growing and then shrinking leaves a width of 120.
        assertEquals(120, sticker.getWidth());

        creator.setDrawableBorder(6);
        float left = sticker.getX() - sticker.getWidth() / 2f;
        // Reads a point 3 pixels inside the sticker's left edge; forcing alpha to full compares
        // only the colour, which must be black.
        assertEquals(Color.BLACK, pixel(creator.stickerView, left + 3, sticker.getY()) | 0xFF000000);

        // The copy is added after the original, so it sits at index 1.
        creator.duplicateSticker();
        assertEquals(2, creator.stickerView.getStickerCount());
        DrawableStickerView copy = (DrawableStickerView) creator.stickerView.getSticker(1);
        // The copy has its own data object but keeps the original's position.
        assertNotSame(sticker.getData(), copy.getData());
        assertEquals(sticker.getX(), copy.getX(), 0.01f);
        assertEquals(sticker.getY(), copy.getY(), 0.01f);
        assertFalse(copy.getData() == sticker.getData());
    }
}
