/*
 * Each output channel mixes red, green and blue, then adds an offset, so black becomes 30, 20, 10.
 */
package filters;

import android.content.Context;

/** Vintage: faded, yellowed tones. */
public class Filter10 extends TemplateData {

    public Filter10(Context context) {
        colorMatrix.set(new float[] {
                0.6f, 0.3f, 0.1f, 0, 30,
                0.2f, 0.7f, 0.1f, 0, 20,
                0.2f, 0.3f, 0.4f, 0, 10,
                0, 0, 0, 1, 0});
    }
}
