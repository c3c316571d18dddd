/*
 * Displays an image scaled to cover the whole view, cropping equally at the edges that overflow.
 */
package widget;

import android.content.Context;
import android.widget.ImageView;

/** Shows one photo filling its slot of the story template. */
public class FrameStickerView extends ImageView {

    public FrameStickerView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
