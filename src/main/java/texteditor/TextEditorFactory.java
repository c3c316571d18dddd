/*
 * Hands out text editor panels: create stores a context and a listener, and each build call makes
 * a new TextEditorFragment from that same pair. The three enums name the move, style and alignment
 * choices that the panel's buttons send to the listener.
 */
package texteditor;

import android.content.Context;

/** Builds the text editor panel of a screen. */
public class TextEditorFactory {
    private final Context context;
    private final TextEditorFragment.TextEditorListener listener;

    public enum MoveDirection { LEFT, RIGHT, TOP, BOTTOM }

    public enum TextStyle { NORMAL, BOLD, ITALIC }

    public enum TextAlignment { LEFT, CENTER, RIGHT }

    private TextEditorFactory(Context context, TextEditorFragment.TextEditorListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static TextEditorFactory create(Context context, TextEditorFragment.TextEditorListener listener) {
        return new TextEditorFactory(context, listener);
    }

    public TextEditorFragment build() {
        return new TextEditorFragment(context, listener);
    }
}
