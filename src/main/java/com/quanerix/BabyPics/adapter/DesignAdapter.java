/*
 * Shows saved templates as a list of thumbnails. Each item is a FrameLayout, as wide as its parent
 * and one thumbnail tall, with the thumbnail image centred in it. The template's thumbnail file is
 * decoded on every bind, and the item is tagged with its position so that the optional click
 * listener can look up the TemplateInfo.
 */
package com.quanerix.BabyPics.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.image.ViewHelper;
import model.TemplateInfo;

/**
 * Saved templates (TemplateInfo) shown as their thumbnails. A click hands the item view, tagged
 * with its Integer position, to the item click listener.
 */
public class DesignAdapter extends RecyclerView.Adapter<DesignAdapter.Holder> {
    /**
     * Thumbnail side in dp, turned into pixels once in the constructor.
     */
    private static final int THUMB_DP = 80;

    private final Context context;
    /**
     * Raw list of TemplateInfo, held as given, not copied.
     */
    private final ArrayList designs;
    private final int thumbSize;
    private View.OnClickListener listener;

    public DesignAdapter(Context context, ArrayList designs) {
        this.context = context;
        this.designs = designs;
        thumbSize = Math.round(THUMB_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /** An item is as wide as its list in a column and as wide as the thumbnail in a row. */
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context);
        // The margin is a twentieth of the thumbnail size, e.g. 80dp at density 2 is 160 pixels,
        // giving an 8-pixel margin.
        int margin = thumbSize / 20;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbSize);
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);
        item.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
        });
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is a fixed thumbSize square centred in the item, whatever the item's width.
        item.addView(image, new FrameLayout.LayoutParams(thumbSize, thumbSize, Gravity.CENTER));
        return new Holder(item, image);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemView.setTag(position);
        // Decodes the thumbnail with its longer side at most twice thumbSize (320 for 160); a file
        // that cannot be decoded leaves the image empty.
        holder.image.setImageBitmap(ViewHelper.decodeBitmap(((TemplateInfo) designs.get(position)).getThumbPath(), 2 * thumbSize));
    }

    @Override
    public int getItemCount() {
        return designs.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        /**
         * Keeps the image reference so binding does not have to search the item's children.
         */
        Holder(View item, ImageView image) {
            super(item);
            this.image = image;
        }
    }
}
