/*
 * Serves the story maker's editor choice lists from one adapter, where the EditorType picks how
 * each name is drawn. Every item is a padded FrameLayout holding an image with a text label over
 * it. Binding clears both parts and the background, then fills them by type, because recycled
 * holders may have shown another kind of item. Clicks are passed to an optional listener with the
 * view tagged by its position. The highlight follows the public selectedPosition on the next bind.
 */
package com.quanerix.BabyPics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of editor choices by name: frames, backgrounds and shapes show the drawable of that name
 * (a ratio shape such as "1:1" shows its ratio), colours show a swatch of the "#rrggbb" value. A
 * click hands the item view, tagged with its Integer position, to the item click listener.
 */
public class AdapterEditor extends RecyclerView.Adapter<AdapterEditor.Holder> {
    /**
     * Pink used as the item background behind the highlighted choice.
     */
    private static final int HIGHLIGHT = Color.parseColor("#FF4081");

    public enum EditorType { FRAME, SHAPE, BG, COLOR }

    /** The story maker's names for the same constants. */
    public static final class ItemType {
        /**
         * Aliases for the same enum values; SHAPE has no alias here.
         */
        public static final EditorType FRAME = EditorType.FRAME, BG = EditorType.BG, COLOR = EditorType.COLOR;

        private ItemType() {}
    }

    private final Context context;
    private final String[] names;
    private final EditorType type;
    /**
     * May stay unset, and then clicks do nothing.
     */
    private View.OnClickListener listener;
    /** The highlighted item, -1 for none. */
    public int selectedPosition = -1;

    public AdapterEditor(Context context, String[] names, EditorType type) {
        this.context = context;
        this.names = names;
        this.type = type;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Items are 56dp squares with 4dp margins and 3dp padding, so the highlight shows as a 3dp
        // frame.
        int size = dp(56);
        int margin = dp(4);
        FrameLayout item = new FrameLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);
        item.setPadding(dp(3), dp(3), dp(3), dp(3));
        item.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
        });
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String name = names[position];
        holder.itemView.setTag(position);
        // Only a rebind updates the highlight, so after changing selectedPosition the caller must
        // notify the adapter.
        holder.itemView.setBackgroundColor(position == selectedPosition ? HIGHLIGHT : Color.TRANSPARENT);
        // Resets image, background and label because a recycled holder may still carry a swatch or
        // a label from another item.
        holder.image.setImageDrawable(null);
        holder.image.setBackgroundColor(Color.TRANSPARENT);
        holder.label.setText("");
        if (type == EditorType.COLOR) {
            // Color.parseColor throws IllegalArgumentException on a name it cannot parse, so every
            // COLOR name must be a valid colour string.
            holder.image.setBackgroundColor(Color.parseColor(name));
            return;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no drawable has that name, e.g. "1:1", which is then shown
        // as text instead.
        if (id != 0) {
            holder.image.setImageResource(id);
        } else {
            holder.label.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label;

        /**
         * Both children fill the item; the label is added last, so it sits on top, and it is empty
         * whenever an image is shown.
         */
        Holder(FrameLayout item) {
            super(item);
            Context context = item.getContext();
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            int match = ViewGroup.LayoutParams.MATCH_PARENT;
            item.addView(image, new FrameLayout.LayoutParams(match, match));
            item.addView(label, new FrameLayout.LayoutParams(match, match));
        }
    }
}
