package filters;

import android.graphics.ColorMatrix;

/**
 * A photo filter: one colour transform. Subclasses set colorMatrix in their constructor; left
 * alone it is the identity.
 */
public abstract class TemplateData {
    protected final ColorMatrix colorMatrix = new ColorMatrix();

    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }
}
