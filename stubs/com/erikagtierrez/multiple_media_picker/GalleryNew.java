// Stand-in for the multiple-media-picker library's GalleryNew: a photo picker over the image files in the public DCIM and Pictures folders.
package com.erikagtierrez.multiple_media_picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the images newest first, each as a tickable row with its thumbnail. Up to the extra "max"
 * (default 1) may be ticked. Done returns RESULT_OK with the ticked paths, in ticking order, as the
 * string list "result"; with nothing ticked it returns RESULT_CANCELED and no data. The extras
 * "mode" and "templateId" are accepted and not needed.
 */
public class GalleryNew extends Activity {
    private final ArrayList<String> ticked = new ArrayList<>();
    private int max;
    private int thumbSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = getIntent().getIntExtra("max", 1);
        thumbSize = Math.round(72 * getResources().getDisplayMetrics().density);

        List<File> images = new ArrayList<>();
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        images.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());

        TextView title = new TextView(this);
        title.setText("Select up to " + max + (max == 1 ? " photo" : " photos"));
        title.setTextSize(20);
        title.setPadding(thumbSize / 4, thumbSize / 4, thumbSize / 4, thumbSize / 4);
        LinearLayout rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (File image : images) {
            rows.addView(imageRow(image));
        }
        ScrollView scroller = new ScrollView(this);
        scroller.addView(rows);
        Button done = new Button(this);
        done.setText("Done");
        done.setOnClickListener(v -> done());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(scroller, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    /** Adds the image files under folder, skipping hidden folders as the media store does. */
    private static void collectImages(File folder, List<File> images) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (!file.getName().startsWith(".")) collectImages(file, images);
            } else if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)")) {
                images.add(file);
            }
        }
    }

    /** A tickable row showing the image's thumbnail and name; its tag is the image's path. */
    private CheckBox imageRow(File image) {
        String path = image.getAbsolutePath();
        CheckBox row = new CheckBox(this);
        row.setText(image.getName());
        row.setTag(path);
        Bitmap thumb = decodeThumbnail(path);
        if (thumb != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), thumb);
            int longer = Math.max(thumb.getWidth(), thumb.getHeight());
            drawable.setBounds(0, 0, thumbSize * thumb.getWidth() / longer, thumbSize * thumb.getHeight() / longer);
            row.setCompoundDrawables(drawable, null, null, null);
            row.setCompoundDrawablePadding(thumbSize / 6);
        }
        row.setOnClickListener(v -> {
            if (!row.isChecked()) {
                ticked.remove(path);
            } else if (ticked.size() < max) {
                ticked.add(path);
            } else {
                row.setChecked(false);
                Toast.makeText(this, "You can select up to " + max + (max == 1 ? " photo" : " photos"), Toast.LENGTH_SHORT).show();
            }
        });
        return row;
    }

    private void done() {
        if (ticked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", ticked));
        }
        finish();
    }

    /** Decodes path at the power-of-two reduction that keeps its longer side at least thumbSize. Null if it cannot be read. */
    private Bitmap decodeThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longer / (options.inSampleSize * 2) >= thumbSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
