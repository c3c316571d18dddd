/*
 * Shows one saved picture and a share button for it. The path arrives in the "frameLayout" extra.
 * The picture is decoded at the default size limit, and the same path is handed to
 * ImageUtils.shareImage on click.
 */
package com.quanerix.BabyPics.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanerix.BabyPics.R;

import app.image.ImageUtils;
import app.image.ViewHelper;
import base.BaseActivity;

/** Shows the saved picture whose path comes in the extra "frameLayout", with a Share button. */
public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra may be missing, so the path can be null.
        String path = getIntent().getStringExtra("frameLayout");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without a path the picture stays empty, but the Share button is still added.
        if (path != null) {
            // Uses the instance overload, which limits the longer side to 1024 pixels.
            picture.setImageBitmap(new ViewHelper().decodeBitmap(path));
        }
        layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button share = new Button(this);
        share.setText(R.string.share_picture);
        // Shares the original file at path, not the reduced bitmap shown here.
        share.setOnClickListener(v -> ImageUtils.shareImage(this, path));
        layout.addView(share, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
