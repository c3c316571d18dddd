package filters;

import android.content.Context;

/** Red tint. */
public class Filter13 extends TemplateData {

    public Filter13(Context context) {
        colorMatrix.set(new float[] {
                1, 0, 0, 0, 60,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0});
    }
}
