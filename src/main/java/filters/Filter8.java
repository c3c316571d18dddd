package filters;

import android.content.Context;

/** Bright. */
public class Filter8 extends TemplateData {

    public Filter8(Context context) {
        colorMatrix.set(new float[] {
                1, 0, 0, 0, 50,
                0, 1, 0, 0, 50,
                0, 0, 1, 0, 50,
                0, 0, 0, 1, 0});
    }
}
