package filters;

import android.content.Context;

/** Night: dim, blue light. */
public class Filter17 extends TemplateData {

    public Filter17(Context context) {
        colorMatrix.setScale(0.45f, 0.55f, 0.9f, 1f);
    }
}
