package filters;

import android.content.Context;

/** Green tint. */
public class Filter14 extends TemplateData {

    public Filter14(Context context) {
        colorMatrix.set(new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 60,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0});
    }
}
