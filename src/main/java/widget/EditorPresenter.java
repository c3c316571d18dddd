/*
 * Owns the panel view for its subclasses. setupViews creates the EditorPanel and calls the
 * subclass's build on it, but only the first time. Both getters return that same view, which is
 * null until setupViews or init has run.
 */
package widget;

import android.content.Context;
import android.view.View;

/**
 * What the text and drawable editor panels share: their view, built once and handed out under
 * the names both screens use (setupViews = init, getEditorView = getLayout).
 */
public abstract class EditorPresenter {
    private final Context context;
    protected EditorPanel view;

    protected EditorPresenter(Context context) {
        this.context = context;
    }

    /** Adds the panel's controls to view. */
    protected abstract void build(EditorPanel view);

    /** Builds the panel view, once. */
    public void setupViews() {
        // Later calls return at once, so controls are never added twice.
        if (view == null) {
            view = new EditorPanel(context);
            build(view);
        }
    }

    public void init() {
        setupViews();
    }

    public View getEditorView() {
        return view;
    }

    public View getLayout() {
        return view;
    }
}
