/*
 * Lists the image files in the app's DCIM folder once, when the screen is created, orders them
 * newest first, and shows either a centred notice or a vertical list of thumbnails. Each row
 * decodes its own file while binding and is tagged with its position. A tap sends that file's
 * absolute path to ShareActivity under the extra "frameLayout".
 */
package com.quanerix.BabyPics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanerix.BabyPics.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.image.ViewHelper;
import base.BaseActivity;

/**
 * "My Creation": the pictures the app saved in DCIM/Baby Pics, newest first. Tapping one opens
 * ShareActivity with its path.
 */
public class FolderActivity extends BaseActivity {
    private static final int THUMB_HEIGHT_DP = 200;

    /**
     * Filled only in onCreate, so pictures saved later appear only when the screen is opened
     * again.
     */
    private final List<File> pictures = new ArrayList<>();
    private int thumbHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pixel height of a row, e.g. 200dp at density 3 is 600.
        thumbHeight = (int) (THUMB_HEIGHT_DP * getResources().getDisplayMetrics().density);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Pics");
        // Matches the extension case-insensitively (.jpg, .jpeg, .png, .webp); listFiles gives
        // null when the folder is missing or unreadable, which leaves the list empty.
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        if (files != null) {
            pictures.addAll(Arrays.asList(files));
        }
        // The names carry the save time in ms, which orders pictures saved within one clock tick.
        pictures.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());

        // With no files, the screen shows only the notice and no list is built.
        if (pictures.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText(R.string.no_pictures_yet);
            empty.setGravity(Gravity.CENTER);
            setContentView(empty);
            return;
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(new PictureAdapter());
        setContentView(list);
    }

    private void openPicture(int position) {
        Intent intent = new Intent(this, ShareActivity.class);
        // The extra key must match the one ShareActivity reads.
        intent.putExtra("frameLayout", pictures.get(position).getAbsolutePath());
        startActivity(intent);
    }

    private class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(FolderActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight);
            // Top and bottom margins are a twentieth of the row height, e.g. 30 pixels for a
            // 600-pixel row.
            params.setMargins(0, thumbHeight / 20, 0, thumbHeight / 20);
            image.setLayoutParams(params);
            // Reads the tag at click time, so a recycled row opens the picture it shows now.
            image.setOnClickListener(v -> openPicture((Integer) v.getTag()));
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The file is decoded on every bind, with its longer side limited to twice the row
            // height (1200 for a 600-pixel row), and a file that cannot be decoded leaves the row
            // blank.
            holder.itemView.setTag(position);
            ((ImageView) holder.itemView).setImageBitmap(ViewHelper.decodeBitmap(pictures.get(position).getPath(), 2 * thumbHeight));
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }
    }
}
