/*
 * Supplies the building blocks that the editor panels put together. addRow makes a row that
 * scrolls sideways and returns its inner LinearLayout, which the add methods then fill with
 * buttons, colour swatches and labelled seek bars. Each control forwards its event to the callback
 * it was given. The shared showing flag lets show move a seek bar without firing that bar's
 * callback, and hide collapses the layout that holds the panel.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import app.image.ResourceNames;
import drawableeditor.DrawableEditorFragment;

/**
 * The plain view of the text and drawable editor panels: rows of small controls, each row
 * scrolling sideways. SeekBars carry their label as content description.
 */
public class EditorPanel extends LinearLayout {
    /** Set while the panel shows a sticker's values, so no SeekBar reports them back. */
    private boolean showing;

    public EditorPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Converts dp to pixels using the screen density, then rounds. At density 2.0, dp(4) is 8 px;
     * at 1.5, dp(3) is 4.5, which rounds to 5.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Adds a row, starting with label when it is not null. */
    public LinearLayout addRow(String label) {
        // Each row gets its own scroll view, so a long row scrolls on its own. The inner layout is
        // returned, not the scroll view, because that is where controls go.
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(4), dp(2), dp(4), dp(2));
        if (label != null) {
            TextView title = new TextView(getContext());
            title.setText(label);
            title.setPadding(0, 0, dp(4), 0);
            row.addView(title);
        }
        scroll.addView(row);
        addView(scroll);
        return row;
    }

    public Button addButton(LinearLayout row, String label, Runnable action) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setTextSize(12);
        // TextView's min width and View's minimum width are separate limits. Both are zeroed,
        // along with the heights below, so the button shrinks to its text and padding.
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setPadding(dp(6), dp(4), dp(6), dp(4));
        button.setOnClickListener(v -> action.run());
        row.addView(button);
        return button;
    }

    /** Adds the controls that act on any sticker: rotate, zoom and duplicate, under both screens' names. */
    public void addStickerButtons(LinearLayout row, DrawableEditorFragment.DrawableEditorListener listener) {
        addButton(row, "Rotate left", () -> {
            listener.rotateLeft();
            listener.onRotateLeft();
        });
        addButton(row, "Rotate right", () -> {
            listener.rotateRight();
            listener.onRotateRight();
        });
        addButton(row, "Zoom in", () -> {
            listener.increaseSize();
            listener.onZoomIn();
        });
        addButton(row, "Zoom out", () -> {
            listener.decreaseSize();
            listener.onZoomOut();
        });
        addButton(row, "Duplicate", () -> {
            listener.duplicateSticker();
            listener.onDuplicate();
        });
    }

    /** Adds a swatch for each colour of ResourceNames.colorHexes; a tap hands on its "#rrggbb". */
    public void addSwatches(LinearLayout row, Consumer<String> action) {
        // Swatches follow the order of ResourceNames.colorHexes. A string that parseColor rejects
        // throws IllegalArgumentException while the row is being built.
        for (String hex : ResourceNames.colorHexes) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(Color.parseColor(hex));
            swatch.setContentDescription(hex);
            swatch.setOnClickListener(v -> action.accept(hex));
            // Each swatch is a fixed 28 dp square with 2 dp on either side.
            LayoutParams params = new LayoutParams(dp(28), dp(28));
            params.setMargins(dp(2), 0, dp(2), 0);
            row.addView(swatch, params);
        }
    }

    /** Adds a labelled SeekBar from min to max; a change hands on the new value. */
    public SeekBar addSeekBar(LinearLayout row, String label, int min, int max, IntConsumer action) {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(label);
        title.setTextSize(12);
        box.addView(title);
        SeekBar bar = new SeekBar(getContext());
        // The label doubles as the content description, so the bar can be found by its name.
        bar.setContentDescription(label);
        bar.setMin(min);
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The callback fires for user drags and code changes alike, since fromUser is
                // ignored; only changes made through show are held back, by the flag.
                if (!showing)
                    action.accept(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        box.addView(bar, new LayoutParams(dp(140), LayoutParams.WRAP_CONTENT));
        row.addView(box);
        return bar;
    }

    /** Moves bar to value without reporting it. */
    public void show(SeekBar bar, float value) {
        // The flag must wrap setProgress because SeekBar calls the change listener synchronously
        // from inside it. If the value equals the current progress, no callback happens at all.
        showing = true;
        // The value is rounded to the nearest step and the bar clamps it to its range, so 2.6
        // shows as 3.
        bar.setProgress(Math.round(value));
        showing = false;
    }

    /** Hides the layout the panel was added to, as the screens' close does. */
    public void hide() {
        // Does nothing when the panel has no parent or its parent is not a View.
        if (getParent() instanceof View)
            ((View) getParent()).setVisibility(GONE);
    }
}
