package filters;

import android.content.Context;

/** Negative. */
public class Filter3 extends TemplateData {

    public Filter3(Context context) {
        colorMatrix.set(new float[] {
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0});
    }
}
