package filters;

import android.content.Context;

/** Desaturated. */
public class Filter12 extends TemplateData {

    public Filter12(Context context) {
        colorMatrix.setSaturation(0.4f);
    }
}
