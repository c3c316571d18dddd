package filters;

import android.content.Context;

/** Cool: less red, more blue. */
public class Filter5 extends TemplateData {

    public Filter5(Context context) {
        colorMatrix.setScale(0.8f, 1.0f, 1.2f, 1f);
    }
}
