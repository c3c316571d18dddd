/*
 * Shows the story maker's static snapshot fitted in an ImageView and lets the user touch it to
 * pick a colour. pick undoes the view's image matrix to map the touch back to a bitmap pixel, then
 * stores that colour and repaints the swatch. Done returns the current colour, which is the
 * incoming "color" extra (white if absent) until a pick changes it. It also echoes "changedValue"
 * so the caller knows which property the colour is for.
 */
package com.quanerix.BabyPics.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.fragment.BabyStoryMakerActivity;

import base.BaseActivity;

/**
 * Picks a colour from the story maker's canvas snapshot (BabyStoryMakerActivity.pendingBitmap):
 * touching the picture takes the colour of the touched pixel. Done returns RESULT_OK with "color"
 * and the "changedValue" it was given; back returns RESULT_CANCELED.
 */
public class ColorPickerActivity extends BaseActivity {
    /**
     * The same object as BabyStoryMakerActivity.pendingBitmap, which may be null; then touches
     * pick nothing.
     */
    private Bitmap snapshot;
    private ImageView picture;
    private View swatch;
    private int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snapshot = BabyStoryMakerActivity.pendingBitmap;
        color = getIntent().getIntExtra("color", Color.WHITE);
        // 48dp square for the swatch, truncated to whole pixels.
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView hint = new TextView(this);
        hint.setText(R.string.color_picker_hint);
        layout.addView(hint);

        picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picture.setImageBitmap(snapshot);
        // The listener returns pick's result, and true keeps the later events of the gesture
        // coming, so dragging keeps picking.
        picture.setOnTouchListener((v, event) -> pick(event));
        layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        swatch = new View(this);
        swatch.setBackgroundColor(color);
        bar.addView(swatch, new LinearLayout.LayoutParams(size, size));
        Button done = new Button(this);
        done.setText(R.string.color_picker_done);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("color", color)
                    .putExtra("changedValue", getIntent().getStringExtra("changedValue")));
            finish();
        });
        bar.addView(done, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(bar);
        setContentView(layout);
    }

    /**
     * Takes the colour of the snapshot pixel under the touch, made opaque; touches beside the
     * picture or on see-through pixels pick nothing.
     */
    private boolean pick(MotionEvent event) {
        if (snapshot == null) {
            return false;
        }
        Matrix viewToBitmap = new Matrix();
        // The image matrix maps bitmap pixels into the content area inside the padding, so its
        // inverse maps a content-area point back to a pixel.
        picture.getImageMatrix().invert(viewToBitmap);
        // Padding is removed first because the matrix does not include it.
        float[] point = {event.getX() - picture.getPaddingLeft(), event.getY() - picture.getPaddingTop()};
        viewToBitmap.mapPoints(point);
        // Truncates to a pixel, e.g. a 1000-pixel-wide bitmap shown 500 wide has scale 0.5, so a
        // touch at content x 100 maps to pixel 200.
        int x = (int) point[0];
        int y = (int) point[1];
        // Touches in the letterbox beside a fitted picture map outside the bitmap and are dropped
        // here, as are fully transparent pixels.
        if (x >= 0 && y >= 0 && x < snapshot.getWidth() && y < snapshot.getHeight()
                && Color.alpha(snapshot.getPixel(x, y)) != 0) {
            // Forces alpha to 255 and keeps red, green and blue, so a half-transparent pixel gives
            // its opaque colour.
            color = snapshot.getPixel(x, y) | 0xFF000000;
            swatch.setBackgroundColor(color);
        }
        // Returns true even when nothing was picked, so the gesture is still followed.
        return true;
    }
}
