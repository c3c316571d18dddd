/*
 * build() lays out three rows of controls on an EditorPanel and wires each one to the listener;
 * setEditorState later moves the controls to a sticker's values. The seek bars are kept in fields
 * only so that setEditorState can reach them. A screen implements DrawableEditorListener and
 * overrides only the methods it handles.
 */
package drawableeditor;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import sticker.DrawableStickerData;
import widget.EditorPanel;
import widget.EditorPresenter;

/**
 * The drawable editor panel. Not an android Fragment: the screens add its view to their drawable
 * edit layout. Each control calls every listener method that does its job, under the names of
 * both screens, so the handlers of whichever screen listens are reached.
 */
public class DrawableEditorFragment extends EditorPresenter {
    /**
     * Indexed by NudgeDirection ordinal, so LEFT, RIGHT, TOP and BOTTOM read Left, Right, Up and
     * Down.
     */
    private static final String[] MOVE_LABELS = {"Left", "Right", "Up", "Down"};

    private final DrawableEditorListener listener;
    private SeekBar hue, brightness, opacity, alpha, radius, border, skew;

    /**
     * Package-private, so panels are made through DrawableEditorFactory.
     */
    DrawableEditorFragment(Context context, DrawableEditorListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void build(EditorPanel view) {
        LinearLayout row = view.addRow(null);
        for (DrawableEditorFactory.NudgeDirection direction : DrawableEditorFactory.NudgeDirection.values()) {
            // Both move methods receive the same direction on each press.
            view.addButton(row, MOVE_LABELS[direction.ordinal()], () -> {
                listener.nudgeSticker(direction);
                listener.onDrawableMove(direction);
            });
        }
        view.addStickerButtons(row, listener);

        row = view.addRow(null);
        view.addButton(row, "Colour", () -> {
            listener.onDrawableColorClick();
            listener.onDrawableColorPicker();
        });
        // Swatches pass a hex string, which Color.parseColor turns into an int; it throws on an
        // unknown format.
        view.addSwatches(row, hex -> listener.onDrawableColor(Color.parseColor(hex)));

        row = view.addRow(null);
        // Hue runs from 0 to 360 and Brightness from -255 to 255, and each bar's value goes to its
        // handler as it is.
        hue = view.addSeekBar(row, "Hue", 0, 360, listener::onDrawableHue);
        brightness = view.addSeekBar(row, "Brightness", -255, 255, listener::onDrawableBrightness);
        // Opacity feeds three handlers: two drawable ones and the general setOpacity.
        opacity = view.addSeekBar(row, "Opacity", 0, 255, value -> {
            listener.setDrawableOpacity(value);
            listener.onDrawableOpacity(value);
            listener.setOpacity(value);
        });
        // Alpha has its own bar and handler, yet setEditorState fills both this bar and Opacity
        // from getAlpha.
        alpha = view.addSeekBar(row, "Alpha", 0, 255, listener::setDrawableAlpha);
        radius = view.addSeekBar(row, "Radius", 0, 100, listener::setDrawableRadius);
        border = view.addSeekBar(row, "Border", 0, 30, listener::setDrawableBorder);
        // The range runs from -60 to 60 around 0, and the value goes to both rotateX and
        // onDrawableSkew.
        skew = view.addSeekBar(row, "Tilt", -60, 60, value -> {
            listener.rotateX(value);
            listener.onDrawableSkew(value);
        });
        // This bar is not kept in a field, so setEditorState leaves the rotation bar where it was.
        view.addSeekBar(row, "Rotation", 0, 360, listener::onDrawableRotation);
    }

    /** Shows the selected drawable sticker's values in the controls, without calling the listener. */
    public void setEditorState(DrawableStickerData data) {
        view.show(hue, data.getHue());
        view.show(brightness, data.getBrightness());
        view.show(opacity, data.getAlpha());
        view.show(alpha, data.getAlpha());
        view.show(radius, data.getRadius());
        view.show(border, data.getBorderSize());
        view.show(skew, data.getSkew());
    }

    /**
     * The handlers of both screens for drawables and for any sticker (move, rotate, zoom,
     * duplicate): CreateTemplateFragment's names first, then BabyStoryMakerActivity's. Each screen
     * overrides its own; the rest do nothing.
     */
    public interface DrawableEditorListener {
        default void nudgeSticker(DrawableEditorFactory.NudgeDirection direction) { }
        /**
         * build() does not call rotateLeft through duplicateSticker, or their matching on-
         * methods, directly.
         */
        default void rotateLeft() { }
        default void rotateRight() { }
        default void increaseSize() { }
        default void decreaseSize() { }
        default void duplicateSticker() { }
        default void onDrawableColorClick() { }
        default void setDrawableOpacity(float value) { }
        default void setOpacity(float value) { }
        default void setDrawableAlpha(int alpha) { }
        default void setDrawableRadius(double value) { }
        default void setDrawableBorder(double value) { }
        default void rotateX(float degree) { }

        default void onDrawableMove(DrawableEditorFactory.NudgeDirection nudgeDirection) { }
        default void onRotateLeft() { }
        default void onRotateRight() { }
        default void onZoomIn() { }
        default void onZoomOut() { }
        default void onDuplicate() { }
        default void onDrawableColorPicker() { }
        default void onDrawableColor(int drawableColor) { }
        default void onDrawableHue(double angle) { }
        default void onDrawableBrightness(float brightness) { }
        default void onDrawableOpacity(double opacity) { }
        default void onDrawableSkew(float skewingValue) { }
        default void onDrawableRotation(float rotateValue) { }
    }
}
