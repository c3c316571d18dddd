package filters;

import android.content.Context;

/** High contrast. */
public class Filter6 extends TemplateData {

    public Filter6(Context context) {
        colorMatrix.set(new float[] {
                1.5f, 0, 0, 0, -64,
                0, 1.5f, 0, 0, -64,
                0, 0, 1.5f, 0, -64,
                0, 0, 0, 1, 0});
    }
}
