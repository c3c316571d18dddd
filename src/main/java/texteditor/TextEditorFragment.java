/*
 * Builds the text editor's controls into an EditorPanel and wires each one to the listener. build
 * runs once, through setupViews, and fills rows with buttons, colour swatches and seek bars. A tap
 * usually calls two listener methods, and sometimes three, so each screen reaches the handler it
 * overrides. setEditorState later moves the seek bars to a sticker's values without reporting them
 * back. Every listener method defaults to doing nothing, so a screen overrides only the names it
 * handles.
 */
package texteditor;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import app.image.ResourceNames;
import config.Presets;
import drawableeditor.DrawableEditorFragment;
import sticker.TextStickerData;
import widget.EditorPanel;
import widget.EditorPresenter;

/**
 * The text editor panel. Not an android Fragment: the screens add its view to their text edit
 * layout. Each control calls every listener method that does its job, under the names of both
 * screens, so the handlers of whichever screen listens are reached.
 */
public class TextEditorFragment extends EditorPresenter {
    /**
     * Each array is indexed by an enum constant's ordinal, so it must keep the order and length of
     * TextStyle, TextAlignment and MoveDirection. A constant added to an enum without a label here
     * throws ArrayIndexOutOfBoundsException when build runs.
     */
    private static final String[] STYLE_LABELS = {"Normal", "Bold", "Italic"};
    private static final String[] ALIGNMENT_LABELS = {"Align left", "Center", "Align right"};
    private static final String[] MOVE_LABELS = {"Left", "Right", "Up", "Down"};

    private final TextEditorListener listener;
    /** Rotate, zoom and duplicate act on any sticker, so the screens take them as drawable listener. */
    private final DrawableEditorFragment.DrawableEditorListener stickerListener;
    /**
     * These fields are assigned only in build, so they stay null until setupViews has run;
     * setEditorState reads them.
     */
    private SeekBar alpha, size, letterSpacing, lineSpacing, stroke, border, shadowRadius, shadowDx, shadowDy;

    TextEditorFragment(Context context, TextEditorListener listener) {
        super(context);
        this.listener = listener;
        // When the listener also handles drawable events, rotate, zoom and duplicate go to it.
        // Otherwise they go to an anonymous listener that keeps every do-nothing default, so those
        // buttons have no effect.
        this.stickerListener = listener instanceof DrawableEditorFragment.DrawableEditorListener
                ? (DrawableEditorFragment.DrawableEditorListener) listener
                : new DrawableEditorFragment.DrawableEditorListener() { };
    }

    @Override
    protected void build(EditorPanel view) {
        LinearLayout row = view.addRow(null);
        view.addButton(row, "Edit", () -> {
            listener.onTextEditClick();
            listener.onEditText();
        });
        view.addButton(row, "Done", () -> {
            // The panel's parent is hidden before the listeners run, so a handler that shows it
            // again wins.
            view.hide();
            listener.onTextDone();
            listener.onEditorHidden();
        });
        // Each lambda captures its own loop constant, so every button sends its own style.
        for (TextEditorFactory.TextStyle style : TextEditorFactory.TextStyle.values()) {
            view.addButton(row, STYLE_LABELS[style.ordinal()], () -> {
                listener.setTextStyle(style);
                listener.onTextStyle(style);
            });
        }
        for (TextEditorFactory.TextAlignment alignment : TextEditorFactory.TextAlignment.values()) {
            view.addButton(row, ALIGNMENT_LABELS[alignment.ordinal()], () -> {
                listener.setTextAlignment(alignment);
                listener.onTextAlignment(alignment);
            });
        }

        row = view.addRow(null);
        for (TextEditorFactory.MoveDirection direction : TextEditorFactory.MoveDirection.values()) {
            view.addButton(row, MOVE_LABELS[direction.ordinal()], () -> {
                listener.nudgeText(direction);
                listener.onTextMove(direction);
            });
        }
        // The sticker buttons share the move row but report to stickerListener, not to listener.
        view.addStickerButtons(row, stickerListener);

        row = view.addRow("Font");
        for (String font : Presets.fontNames) {
            // The label drops every ".ttf" in the name, so "a.ttf" shows as "a", while the
            // listener gets the full name.
            view.addButton(row, font.replace(".ttf", ""), () -> {
                listener.setTextFont(font);
                listener.onFontSelected(font);
            });
        }

        row = view.addRow("Texture");
        // The texture row's "None" sends "-1", but the pattern row's "None" below sends "0"; the
        // two rows use different markers for no choice.
        view.addButton(row, "None", () -> {
            listener.setTextTexture("-1");
            listener.onTextTextureSelected("-1");
        });
        for (String texture : ResourceNames.textureNames) {
            view.addButton(row, texture, () -> {
                listener.setTextTexture(texture);
                listener.onTextTextureSelected(texture);
            });
        }

        row = view.addRow("Pattern");
        view.addButton(row, "None", () -> listener.onTextPatternSelected("0"));
        // Patterns come from the same name list as textures and reach only onTextPatternSelected.
        for (String pattern : ResourceNames.textureNames) {
            view.addButton(row, pattern, () -> listener.onTextPatternSelected(pattern));
        }

        row = view.addRow(null);
        view.addButton(row, "Text colour", () -> {
            listener.onTextColorClick();
            listener.onTextColorPicker();
        });
        // The text swatches give setTextColor the "#rrggbb" string and onTextColor its parsed int.
        // For example, "#ff0000" becomes 0xFFFF0000 with full alpha.
        view.addSwatches(row, hex -> {
            listener.setTextColor(hex);
            listener.onTextColor(Color.parseColor(hex));
        });

        row = view.addRow(null);
        view.addButton(row, "Background colour", () -> {
            listener.onTextBgColorClick();
            listener.onTextBgColorPicker();
        });
        // The background and shadow swatches reach only the int handlers.
        view.addSwatches(row, hex -> listener.onTextBgColor(Color.parseColor(hex)));

        row = view.addRow(null);
        view.addButton(row, "No shadow", () -> {
            listener.resetTextShadow();
            listener.onTextShadowRemoved();
        });
        view.addButton(row, "Shadow colour", () -> {
            listener.onTextShadowColorClick();
            listener.onTextShadowColorPicker();
        });
        view.addSwatches(row, hex -> listener.onTextShadowColor(Color.parseColor(hex)));

        row = view.addRow(null);
        // A method reference passes the raw progress; setTextSizeValue receives it widened to
        // double.
        alpha = view.addSeekBar(row, "Alpha", 0, 255, listener::setTextAlpha);
        size = view.addSeekBar(row, "Size", 0, 200, listener::setTextSizeValue);
        // Progress counts hundredths: a bar at 25 sends 0.25f to both handlers, so spacing spans 0
        // to 0.5.
        letterSpacing = view.addSeekBar(row, "Letter spacing", 0, 50, value -> {
            listener.setTextSpacing(value / 100f);
            listener.onLetterSpacing(value / 100f);
        });
        lineSpacing = view.addSeekBar(row, "Line spacing", 0, 50, value -> {
            listener.setTextLineHeight(value);
            listener.onLineSpacing(value);
        });
        stroke = view.addSeekBar(row, "Stroke", 0, 20, listener::setTextStroke);
        border = view.addSeekBar(row, "Border", 0, 20, listener::setTextBorder);
        // The radius goes out three ways: widened to float, as an int, and as an int again to
        // setTextShadow.
        shadowRadius = view.addSeekBar(row, "Shadow", 0, 25, value -> {
            listener.setTextShadowRadius(value);
            listener.onTextShadowRadius(value);
            listener.setTextShadow(value);
        });
        // These bars start at -20, so the shadow offset can also go left or up.
        shadowDx = view.addSeekBar(row, "Shadow x", -20, 20, listener::onShadowDx);
        shadowDy = view.addSeekBar(row, "Shadow y", -20, 20, listener::onShadowDy);
    }

    /** Shows the selected text sticker's values in the controls, without calling the listener. */
    public void setEditorState(TextStickerData data) {
        // setupViews must have run first, or view and the bars are null. show rounds each value,
        // so a fractional size snaps to a whole step.
        view.show(alpha, data.getAlpha());
        view.show(size, data.getTextSize());
        // This undoes the bar's hundredths scale: a spacing of 0.25 shows as 25.
        view.show(letterSpacing, data.getLetterSpacing() * 100);
        view.show(lineSpacing, data.getLineSpacing());
        view.show(stroke, data.getStrokeWidth());
        view.show(border, data.getBorderWidth());
        view.show(shadowRadius, data.getShadowRadius());
        view.show(shadowDx, data.getShadowDx());
        view.show(shadowDy, data.getShadowDy());
    }

    /**
     * The text handlers of both screens: CreateTemplateFragment's names first, then
     * BabyStoryMakerActivity's. Each screen overrides its own; the rest do nothing.
     */
    public interface TextEditorListener {
        default void onTextEditClick() { }
        default void onTextDone() { }
        default void setTextFont(String fontName) { }
        default void setTextTexture(String value) { }
        default void setTextStyle(TextEditorFactory.TextStyle textStyle) { }
        default void setTextAlignment(TextEditorFactory.TextAlignment textAlignment) { }
        default void nudgeText(TextEditorFactory.MoveDirection direction) { }
        default void onTextColorClick() { }
        default void setTextColor(String value) { }
        default void onTextBgColorClick() { }
        default void onTextShadowColorClick() { }
        default void setTextAlpha(int alpha) { }
        default void setTextSizeValue(double value) { }
        default void setTextSpacing(float value) { }
        default void setTextLineHeight(double value) { }
        default void setTextStroke(int value) { }
        default void setTextBorder(int value) { }
        default void setTextShadowRadius(float value) { }
        default void setTextShadow(int value) { }
        default void resetTextShadow() { }

        /**
         * From here on are the second screen's names; each one pairs with a method above, and
         * build calls both.
         */
        default void onEditText() { }
        default void onEditorHidden() { }
        default void onFontSelected(String font) { }
        default void onTextTextureSelected(String textureName) { }
        default void onTextPatternSelected(String patternName) { }
        default void onTextStyle(TextEditorFactory.TextStyle textStyle) { }
        default void onTextAlignment(TextEditorFactory.TextAlignment textAlignment) { }
        default void onTextMove(TextEditorFactory.MoveDirection moveDirection) { }
        default void onTextColorPicker() { }
        default void onTextColor(int textColor) { }
        default void onTextBgColorPicker() { }
        default void onTextBgColor(int bgColor) { }
        default void onTextShadowColorPicker() { }
        default void onTextShadowColor(int shadowColor) { }
        default void onLetterSpacing(float letterSpacing) { }
        default void onLineSpacing(float lineSpacing) { }
        default void onTextShadowRadius(int radius) { }
        default void onShadowDx(double shadowDx) { }
        default void onShadowDy(double shadowDy) { }
        default void onTextShadowRemoved() { }
    }
}
