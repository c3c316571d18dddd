/*
 * Leaves colorMatrix exactly as TemplateData set it.
 */
package filters;

import android.content.Context;

/** Original: the photo unchanged. */
public class Filter0 extends TemplateData {

    public Filter0(Context context) {
    }
}
