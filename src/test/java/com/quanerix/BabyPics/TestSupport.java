/*
 * Static helpers that drive the app under Robolectric the way a user would: they start activities,
 * click, tap and drag views, and then drain the main looper so that posted work settles before a
 * test looks at the result. AsyncTask work is parked in a paused executor by holdBackground and
 * drained by runBackground, so a hold must come before the action that starts the work.
 * saveTemplate builds a template through the creator screens, photos writes image files, and
 * openStoryMaker or storyMaker opens the story maker on both. startedActivity and returnResult do
 * the system's part of passing intents and results between activities.
 */
package com.quanerix.BabyPics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerix.BabyPics.StickerGallery.StickerGalleryActivity;
import com.quanerix.BabyPics.activity.MainActivity;
import com.quanerix.BabyPics.fragment.BabyStoryMakerActivity;
import com.quanerix.BabyPics.fragment.CreateTemplateFragment;
import com.xiaopo.flying.sticker.StickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.image.ViewHelper;
import database.TemplateDatabase;
import sticker.StickerItem;
import stickers.StickerCatalog;
import stickers.StickerCategory;

/** Drives the app in tests the way a user would. */
public final class TestSupport {
    /**
     * Set by the latest holdBackground and read by runBackground, which needs a hold to have come
     * first because the field is null until then.
     */
    private static PausedExecutorService background;

    /**
     * Private, so the class is never instantiated and holds only static helpers.
     */
    private TestSupport() {
    }

    public static void idle() {
        // Runs every task already due on the paused main looper without moving the clock forward,
        // so delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps AsyncTask work until {@link #runBackground()}, so it runs at a known time. */
    public static void holdBackground() {
        // Each hold installs a new executor, so runBackground only sees tasks queued after the
        // latest hold.
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Runs the held AsyncTask work and what it posts back, until none is left. */
    public static void runBackground() {
        // Alternates between background and main-thread work, because a finished task posts its
        // result to the main looper and that result can start another task. For example, a save
        // task whose onPostExecute starts a second task leaves the queue non-empty, so a second
        // pass runs it.
        do {
            background.runAll();
            idle();
        } while (background.hasQueuedTasks());
    }

    /** Adds a view over all of parent that notes each thread that draws it. */
    public static List<Thread> drawThreads(ViewGroup parent) {
        // Filled later by the main thread each time the overlay draws, so callers clear it right
        // before the action they want to watch.
        List<Thread> threads = new ArrayList<>();
        // Added last and sized to match its parent, so this empty view is drawn whenever the
        // parent draws, and its draw override records the calling thread.
        parent.addView(new View(parent.getContext()) {
            @Override
            public void draw(Canvas canvas) {
                threads.add(Thread.currentThread());
                super.draw(canvas);
            }
        }, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Lets layout and the first draw happen now, so those draws are already in the list before
        // the caller clears it.
        idle();
        return threads;
    }

    /** Starts the app as the launcher does. */
    public static MainActivity startApp() {
        // setup() takes the activity through create, start, resume and visible, using the same
        // MAIN/LAUNCHER intent a launcher sends.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle();
        return activity;
    }

    /** Home screen: create tile, category, Next. */
    public static CreateTemplateFragment openCreator(MainActivity activity, String category) {
        // Clicking txt_privacy opens the dialog that holds the category spinner and the next
        // button, which is read below as the latest dialog.
        activity.findViewById(R.id.txt_privacy).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        // Matches entries with equals. If no entry matches, the spinner keeps its default; if
        // several match, the last one is selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(category)) {
                spinner.setSelection(i);
            }
        }
        idle();
        dialog.findViewById(R.id.next).performClick();
        idle();
        // Read from the framework fragment manager. This returns null, or throws
        // ClassCastException, if Next did not put the creator into container.
        return (CreateTemplateFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Builds the activity that from last started, as the system would. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a later call returns
        // the start after this one, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getName() + " to start, got " + intent);
        }
        // Builds the activity from the very intent that was started, so its extras, and the
        // request that returnResult matches on, carry over.
        T started = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return started;
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        // receiveResult matches the pending request by this intent, which is the caller's own
        // intent because startedActivity built the finished activity from it. Call this only after
        // the finished activity has set its result.
        Intent request = finished.getIntent();
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** The item view at position in a RecyclerView stand-in. */
    public static View item(RecyclerView list, int position) {
        // Only holders that have already been laid out are found; for any other position
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap (down then up) at x, y in view's coordinates. */
    public static boolean tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The return value reports whether any view took the down event. The up follows 50 ms
        // later at the same point, so it reads as a tap.
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return taken;
    }

    /** Writes a photo of one colour into the public Pictures folder. */
    public static File photo(String name, int color) throws IOException {
        // Uses Robolectric's sandboxed external storage. mkdirs creates the folder when it does
        // not yet exist.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 64x48 bitmap of one colour, saved as lossless PNG, so every decoded pixel equals color
        // again; the quality argument has no effect for PNG.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A drag from x0, y0 to x1, y1 in view's coordinates. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        long now = SystemClock.uptimeMillis();
        // Down at the start point, a single move straight to the end, then up there, so a touch
        // listener sees the whole offset in one step.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** The first view of that type under root whose text or content description is label. */
    public static <T extends View> T find(View root, Class<T> type, String label) {
        // Checks root before its children, so the search is depth-first and the first match in
        // child order wins. A null content description becomes "null" through String.valueOf, and
        // a non-TextView can match only by its description.
        if (type.isInstance(root) && (label.equals(String.valueOf(root.getContentDescription()))
                || root instanceof TextView && label.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition lets leaf views end the search at once,
        // returning null when nothing matched.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view labelled label under root. */
    public static void click(View root, String label) {
        // Searches for any View type, so the first labelled view is clicked even when it is not a
        // button.
        View view = find(root, View.class, label);
        if (view == null) {
            throw new AssertionError("no view " + label);
        }
        view.performClick();
        idle();
    }

    /**
     * Uses each control of panel in turn and checks that each changes how canvas is drawn. A
     * control is a label to click ("row/label" clicks label in the row holding row) or a
     * SeekBar's label followed by the value to move it to.
     */
    public static void assertEachChangesDrawing(View panel, View canvas, Object... controls) {
        // Each control is compared with a snapshot taken just before it, so it must change the
        // drawing from the previous control's state, not from the first one. For ("Bold", "Size",
        // 40): at i=0 the next item is not an Integer, so Bold is clicked; at i=1 the next item is
        // 40, so Size's SeekBar is set to 40 and ++i skips the number.
        for (int i = 0; i < controls.length; i++) {
            Bitmap before = new ViewHelper().captureView(canvas);
            String label = (String) controls[i];
            if (i + 1 < controls.length && controls[i + 1] instanceof Integer) {
                find(panel, SeekBar.class, label).setProgress((Integer) controls[++i]);
            } else if (label.contains("/")) {
                // For a "row/label" control, the view labelled with the row part is found, its
                // parent is taken as the row, and label is clicked inside that row only.
                click((View) find(panel, View.class, label.split("/")[0]).getParent(), label.split("/")[1]);
            } else {
                click(panel, label);
            }
            // sameAs compares size, config and every pixel, so any visible change passes.
            if (before.sameAs(new ViewHelper().captureView(canvas))) {
                throw new AssertionError(label + " left the drawing as it was");
            }
        }
    }

    /**
     * Makes a template in the template creator from the home screen: a frame (a frameNames
     * position, -1 for none), then the shapes (shapeNames positions from 9 up, each dragged with
     * its border to its own place in a row), and saves it. Returns its id.
     */
    public static int saveTemplate(String category, int frame, int... shapes) {
        MainActivity activity = startApp();
        openCreator(activity, category);
        // A frame of -1 skips the framing panel entirely.
        if (frame >= 0) {
            activity.findViewById(R.id.mFraming).performClick();
            item(activity.findViewById(R.id.mRecycleViewFrame), frame).performClick();
        }
        // mTheme shows the shape list whose items are clicked below.
        activity.findViewById(R.id.mTheme).performClick();
        StickerView canvas = activity.findViewById(R.id.sticker_view);
        for (int i = 0; i < shapes.length; i++) {
            item(activity.findViewById(R.id.mRecycleViewShape), shapes[i]).performClick();
            // The newest sticker, which is the one just added by the click, supplies the start
            // point of both drags.
            StickerItem border = canvas.getSticker(canvas.getStickerCount() - 1);
            // Spreads the shapes evenly across the width. With two shapes on a canvas 300 wide,
            // i=0 gives 75 and i=1 gives 225, both at a third of the height.
            float x = border.getX(), y = border.getY(), toX = canvas.getWidth() * (i + 0.5f) / shapes.length;
            // Both drags start at the same point: the first moves the sticker on top there and the
            // second moves the one left under it, so each shape ends at toX with its border.
            drag(canvas, x, y, toX, canvas.getHeight() / 3f);
            drag(canvas, x, y, toX, canvas.getHeight() / 3f);
        }
        // Holding before Save keeps the save work queued until runBackground, so the database
        // write has finished before the query below.
        holdBackground();
        activity.findViewById(R.id.mSave).performClick();
        runBackground();
        // get(0) is taken as the template just saved, so this depends on the order getTemplates
        // returns.
        return TemplateDatabase.getInstance(activity).getTemplates(category).get(0).getId();
    }

    /** One photo file of each colour, as paths. */
    public static ArrayList<String> photos(int... colors) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            // Files are named photo0.png, photo1.png and so on by index, so a later call
            // overwrites earlier files with the same index.
            paths.add(photo("photo" + i + ".png", colors[i]).getPath());
        }
        return paths;
    }

    /** Opens the story maker as StoryCategoryActivity does and lets it load. */
    public static BabyStoryMakerActivity openStoryMaker(int templateId, ArrayList<String> paths) {
        // Setup has run and background loading has been drained by the time this returns.
        return storyMaker(templateId, paths).get();
    }

    /** The same, with the controller that takes it through its later states. */
    public static ActivityController<BabyStoryMakerActivity> storyMaker(int templateId, ArrayList<String> paths) {
        // The photo paths and the template id travel as the "mSelected" and "templateId" extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BabyStoryMakerActivity.class)
                .putStringArrayListExtra("mSelected", paths).putExtra("templateId", templateId);
        // The hold comes before setup, so loading work started during creation waits in the
        // executor and is then drained.
        holdBackground();
        ActivityController<BabyStoryMakerActivity> maker = Robolectric.buildActivity(BabyStoryMakerActivity.class, intent).setup();
        runBackground();
        return maker;
    }

    /** In the sticker gallery activity has just opened, picks the first sticker. */
    public static void pickSticker(Activity activity) {
        StickerGalleryActivity gallery = startedActivity(activity, StickerGalleryActivity.class);
        // Takes the first sticker of the first catalog category and clicks it in the gallery by
        // its text or content description.
        String name = (String) ((StickerCategory) StickerCatalog.getInstance().getCategories().get(0)).stickers.get(0);
        click(gallery.getWindow().getDecorView(), name);
        // Passes the gallery's result back to the caller, which then adds the sticker.
        returnResult(activity, gallery);
    }
}
