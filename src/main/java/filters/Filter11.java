/*
 * setSaturation(1.8) replaces the matrix, pushing colours 1.8 times further from grey.
 */
package filters;

import android.content.Context;

/** Saturated. */
public class Filter11 extends TemplateData {

    public Filter11(Context context) {
        colorMatrix.setSaturation(1.8f);
    }
}
