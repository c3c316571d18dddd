package filters;

import android.content.Context;

/** Polaroid-like: strong colours with a slight fade. */
public class Filter16 extends TemplateData {

    public Filter16(Context context) {
        colorMatrix.set(new float[] {
                1.438f, -0.062f, -0.062f, 0, -8,
                -0.122f, 1.378f, -0.122f, 0, 13,
                -0.016f, -0.016f, 1.483f, 0, -5,
                0, 0, 0, 1, 0});
    }
}
