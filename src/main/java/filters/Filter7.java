package filters;

import android.content.Context;

/** Low contrast. */
public class Filter7 extends TemplateData {

    public Filter7(Context context) {
        colorMatrix.set(new float[] {
                0.6f, 0, 0, 0, 51,
                0, 0.6f, 0, 0, 51,
                0, 0, 0.6f, 0, 51,
                0, 0, 0, 1, 0});
    }
}
