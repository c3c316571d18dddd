package filters;

import android.content.Context;

/** Warm: more red, less blue. */
public class Filter4 extends TemplateData {

    public Filter4(Context context) {
        colorMatrix.setScale(1.15f, 1.0f, 0.8f, 1f);
    }
}
