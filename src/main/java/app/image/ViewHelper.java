/*
 * Provides static and instance helpers for views and photo files, and the screens call them
 * directly without shared state. Photo decoding runs two passes over the same file: a bounds-only
 * read to learn the size, then a real decode at a power-of-two reduction chosen from that size.
 * View capture needs a laid-out view, because it draws at the view's current width and height.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** View helpers of the editors: keyboard, view snapshots, view size and photo decoding. */
public class ViewHelper {
    /** Longest side, in pixels, of a decoded photo. */
    private static final int MAX_PHOTO_SIDE = 1024;

    public ViewHelper() {
    }

    /**
     * Asks the input method service to show the soft keyboard for editText as an implicit request;
     * the context must be able to return that system service.
     */
    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The view as it is drawn now, or null if it has no size yet. */
    public Bitmap captureView(View view) {
        // Bitmap.createBitmap throws on a zero width or height, so a view that has not been laid
        // out yet returns null instead.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing through a Canvas that wraps the bitmap renders the view and its children into
        // the new pixels.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the view's width and height into point and returns it. */
    public Point getSize(View view, Point point) {
        point.set(view.getWidth(), view.getHeight());
        return point;
    }

    /**
     * Decodes a photo file at a power-of-two reduction that keeps its longer side at most
     * MAX_PHOTO_SIDE pixels. Null if the file cannot be decoded.
     */
    public Bitmap decodeBitmap(String path) {
        return decodeBitmap(path, MAX_PHOTO_SIDE);
    }

    /** The same for a longer side of at most maxSide pixels (thumbnails). */
    public static Bitmap decodeBitmap(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or undecodable file leaves the out sizes non-positive, so the second pass is
        // skipped.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longer = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles until the integer-divided longer side fits, e.g. 4000x3000 with maxSide 1024
        // gives 4000, then 2000, then 1000, so sampleSize is 4 and the result is about 1000x750.
        while (longer / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The same options object is reused, so the real decode must clear the bounds-only flag
        // first.
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
