package com.quanerix.BabyPics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerix.BabyPics.activity.MainActivity;
import com.quanerix.BabyPics.fragment.CreateTemplateFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Drives the app in tests the way a user would. */
public final class TestSupport {
    private static PausedExecutorService background;

    private TestSupport() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps AsyncTask work until {@link #runBackground()}, so it runs at a known time. */
    public static void holdBackground() {
        background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /** Runs the held AsyncTask work and what it posts back, until none is left. */
    public static void runBackground() {
        do {
            background.runAll();
            idle();
        } while (background.hasQueuedTasks());
    }

    /** Starts the app as the launcher does. */
    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        idle();
        return activity;
    }

    /** Home screen: create tile, category, Next. */
    public static CreateTemplateFragment openCreator(MainActivity activity, String category) {
        activity.findViewById(R.id.txt_privacy).performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(category)) {
                spinner.setSelection(i);
            }
        }
        idle();
        dialog.findViewById(R.id.next).performClick();
        idle();
        return (CreateTemplateFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    /** Builds the activity that from last started, as the system would. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getName() + " to start, got " + intent);
        }
        T started = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return started;
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    public static void returnResult(Activity caller, Activity finished) {
        Intent request = finished.getIntent();
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle();
    }

    /** The item view at position in a RecyclerView stand-in. */
    public static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap (down then up) at x, y in view's coordinates. */
    public static boolean tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        boolean taken = view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return taken;
    }

    /** Lays out a view tree at the given size, as a window of that size would. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        idle();
    }

    /** Writes a photo of one colour into the public Pictures folder. */
    public static File photo(String name, int color) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
