/*
 * Holds a context and a listener and hands both to each panel it builds; every build() call
 * returns a new DrawableEditorFragment.
 */
package drawableeditor;

import android.content.Context;

/** Builds the drawable editor panel of a screen. */
public class DrawableEditorFactory {
    private final Context context;
    private final DrawableEditorFragment.DrawableEditorListener listener;

    /**
     * The panel labels its nudge buttons by ordinal, so reordering these values changes the
     * labels.
     */
    public enum NudgeDirection { LEFT, RIGHT, TOP, BOTTOM }

    private DrawableEditorFactory(Context context, DrawableEditorFragment.DrawableEditorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static DrawableEditorFactory create(Context context, DrawableEditorFragment.DrawableEditorListener listener) {
        return new DrawableEditorFactory(context, listener);
    }

    public DrawableEditorFragment build() {
        return new DrawableEditorFragment(context, listener);
    }
}
