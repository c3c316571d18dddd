/*
 * setSaturation(0) replaces the matrix so each channel becomes the pixel's luminance.
 */
package filters;

import android.content.Context;

/** Grayscale. */
public class Filter1 extends TemplateData {

    public Filter1(Context context) {
        colorMatrix.setSaturation(0f);
    }
}
