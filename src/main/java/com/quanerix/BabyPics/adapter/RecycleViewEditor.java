/*
 * Shows one square thumbnail per filter name, each loaded as the drawable of that name. The single
 * click listener given to the constructor is attached to every item. The listener tells items
 * apart by the Integer tag that binding sets to the item's position, and that position is the
 * filter's index. The public selectedPosition paints an accent border on its item on the next
 * bind.
 */
package com.quanerix.BabyPics.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerix.BabyPics.R;

/**
 * The filter list: one thumbnail per filter name (the drawable of that name). A tapped item's
 * tag is its Integer position, which is the filter's index.
 */
public class RecycleViewEditor extends RecyclerView.Adapter<RecycleViewEditor.ViewHolder> {
    private final Context context;
    private final String[] names;
    /**
     * The same listener is shared by every item, so it must read the tag to know which filter was
     * tapped.
     */
    private final View.OnClickListener listener;
    /** The highlighted item; 0 is the original photo. */
    public int selectedPosition = 0;

    public RecycleViewEditor(Context context, String[] names, View.OnClickListener listener) {
        this.context = context;
        this.names = names;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        // 64dp items with 3dp margin and padding, truncated, e.g. density 1.5 gives 96 and 4
        // pixels.
        int size = (int) (64 * density);
        int padding = (int) (3 * density);
        ImageView image = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(padding, padding, padding, padding);
        image.setLayoutParams(params);
        image.setPadding(padding, padding, padding, padding);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Set once per created view; the tag set at bind time keeps a recycled view reporting its
        // current position.
        image.setOnClickListener(listener);
        return new ViewHolder(image);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        // The drawable is looked up by the filter name in this package.
        image.setImageResource(context.getResources().getIdentifier(names[position], "drawable", context.getPackageName()));
        image.setTag(position);
        // The padding leaves a 3dp ring where the background shows, so the accent colour appears
        // as a border around the selected thumbnail.
        image.setBackgroundColor(position == selectedPosition ? ContextCompat.getColor(context, R.color.colorAccent) : Color.TRANSPARENT);
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Adds nothing to the base holder; binding works on itemView directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
