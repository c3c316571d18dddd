/*
 * Builds the gallery entirely in code: a title, a horizontal list of category titles and a
 * vertical grid of stickers. Both adapters read the activity's fields directly. selectCategory
 * records the chosen index, rebinds the titles so the highlight moves, and pushes the category's
 * stickers through onStickersLoaded, which swaps the stickers list and refreshes the grid. A
 * sticker tap passes its flat index to onItemSelected, which leads to onStickerSelected, which
 * sets the result and closes the screen.
 */
package com.quanerix.BabyPics.StickerGallery;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerix.BabyPics.R;

import java.util.ArrayList;

import base.BaseActivity;
import stickers.SelectionListener;
import stickers.StickerCatalog;
import stickers.StickerCategory;
import stickers.StickerListener;

/**
 * The sticker gallery: the titles of the catalogue's categories in a row and, below, the stickers
 * of the chosen one, starting on the first. Picking a sticker finishes with RESULT_OK and its
 * drawable name as "stickerName"; back leaves the result RESULT_CANCELED.
 */
public class StickerGalleryActivity extends BaseActivity implements StickerListener, SelectionListener {
    /**
     * Used both to build each row's cells and to turn a row and cell into a sticker index, so the
     * two always agree.
     */
    private static final int COLUMNS = 4;

    /**
     * Raw list of StickerCategory taken from the catalogue in onCreate.
     */
    private ArrayList categories;
    /**
     * Starts empty so the grid reports zero rows before the first category is loaded; afterwards
     * it holds the category's own list rather than a copy.
     */
    private ArrayList stickers = new ArrayList();
    /**
     * Index into categories of the highlighted title, read by CategoryAdapter at bind time.
     */
    private int selectedCategory;
    private RecyclerView categoryList;
    private RecyclerView stickerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectCategory(0) at the end of onCreate reads position 0, so the catalogue must have at
        // least one category.
        categories = StickerCatalog.getInstance().getCategories();

        TextView title = new TextView(this);
        title.setText(R.string.sticker_gallery_title);
        title.setTextSize(20);
        title.setPadding(dp(16), dp(16), dp(16), dp(8));

        categoryList = new RecyclerView(this);
        // The category titles scroll sideways in a single row.
        categoryList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        categoryList.setAdapter(new CategoryAdapter());
        stickerList = new RecyclerView(this);
        stickerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        stickerList.setAdapter(new StickerAdapter());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(categoryList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the grid all the height left below the title and the
        // category row.
        root.addView(stickerList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Runs last because it uses both adapters and notifies them.
        selectCategory(0);
    }

    /** Shows the category at position; two categories share the title "Christmas", so the position tells them apart. */
    private void selectCategory(int position) {
        selectedCategory = position;
        // Rebinds every title so the old one loses its bold accent style and the new one gains it.
        categoryList.getAdapter().notifyDataSetChanged();
        StickerCategory category = (StickerCategory) categories.get(position);
        // Goes through the StickerListener entry so that a direct selection and a loaded list take
        // the same path.
        onStickersLoaded(category.category, category.stickers);
    }

    @Override
    public void onStickersLoaded(String name, ArrayList stickers) {
        // The grid adapter reads this field directly, so it must be replaced before the notify
        // below.
        this.stickers = stickers;
        stickerList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(int index, String name) {
        // Both listener interfaces end in the same result.
        onStickerSelected(index, name);
    }

    @Override
    public void onStickerSelected(int index, String name) {
        // The caller receives the drawable name, not the index.
        setResult(RESULT_OK, new Intent().putExtra("stickerName", name));
        finish();
    }

    private int dp(int value) {
        // Converts dp to pixels with rounding, e.g. at density 2.0, dp(16) is 32 and at 1.5,
        // dp(10) is 15.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The category titles; the item view's tag is its Integer position. */
    private class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView item = new TextView(StickerGalleryActivity.this);
            item.setPadding(dp(12), dp(10), dp(12), dp(10));
            // The click handler is set once per view, but it reads the tag at click time, so a
            // recycled view reports the position it was last bound to.
            item.setOnClickListener(v -> selectCategory((Integer) v.getTag()));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            boolean selected = position == selectedCategory;
            item.setTag(position);
            item.setText(((StickerCategory) categories.get(position)).category);
            item.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // The selected title uses the accent colour; every other title uses dark grey.
            item.setTextColor(selected ? ContextCompat.getColor(StickerGalleryActivity.this, R.color.colorAccent) : Color.DKGRAY);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }

    /** The stickers of the shown category, COLUMNS to a row; each image's tag is its Integer index. */
    private class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(StickerGalleryActivity.this);
            // Every row gets all COLUMNS cells once; binding then shows or hides them.
            for (int i = 0; i < COLUMNS; i++) {
                ImageView image = new ImageView(StickerGalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setPadding(dp(6), dp(6), dp(6), dp(6));
                // The tag holds the flat sticker index set at bind time, which also keys into the
                // current stickers list.
                image.setOnClickListener(v -> {
                    int index = (Integer) v.getTag();
                    onItemSelected(index, (String) stickers.get(index));
                });
                // Zero width with weight 1 splits the row evenly among the cells, each 80dp tall.
                row.addView(image, new LinearLayout.LayoutParams(0, dp(80), 1));
            }
            row.setGravity(Gravity.CENTER_VERTICAL);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            for (int i = 0; i < COLUMNS; i++) {
                ImageView image = (ImageView) row.getChildAt(i);
                // Flat index from row and column, e.g. row 2, cell 1 is 2*4+1 = 9.
                int index = position * COLUMNS + i;
                // Cells past the end of the last row become INVISIBLE rather than GONE, so they
                // keep their share of the width and the shown cells keep the same size as in full
                // rows.
                if (index >= stickers.size()) {
                    image.setVisibility(View.INVISIBLE);
                    continue;
                }
                String name = (String) stickers.get(index);
                image.setVisibility(View.VISIBLE);
                image.setTag(index);
                image.setContentDescription(name);
                // The sticker name is looked up as a drawable resource in this package.
                image.setImageResource(getResources().getIdentifier(name, "drawable", getPackageName()));
            }
        }

        @Override
        public int getItemCount() {
            // Rounds up, so 10 stickers need (10+3)/4 = 3 rows and an empty category has 0.
            return (stickers.size() + COLUMNS - 1) / COLUMNS;
        }
    }
}
