package filters;

import android.content.Context;

/** Blue tint. */
public class Filter15 extends TemplateData {

    public Filter15(Context context) {
        colorMatrix.set(new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 60,
                0, 0, 0, 1, 0});
    }
}
