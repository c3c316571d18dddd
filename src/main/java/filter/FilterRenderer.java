/*
 * Holds one filter and one image set by the caller. getFilteredBitmap needs both to be set and
 * returns a new bitmap on each call, and release() drops the references.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import filters.TemplateData;

/** Draws an image through a filter's colour matrix into a new bitmap. */
public class FilterRenderer {
    private TemplateData filter;
    private Bitmap image;

    /**
     * The context is not used.
     */
    public FilterRenderer(Context context) {
    }

    public void setFilter(TemplateData filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /** A new bitmap of the image's size: the image with the filter applied. */
    public Bitmap getFilteredBitmap() {
        // The result is always ARGB_8888, whatever the source config, and is drawn at 0,0 at the
        // same size, so no scaling happens.
        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
        new Canvas(result).drawBitmap(image, 0, 0, paint);
        return result;
    }

    /** Drops the filter and the image. */
    public void release() {
        filter = null;
        image = null;
    }
}
