package filters;

import android.content.Context;

/** Dark. */
public class Filter9 extends TemplateData {

    public Filter9(Context context) {
        colorMatrix.setScale(0.6f, 0.6f, 0.6f, 1f);
    }
}
