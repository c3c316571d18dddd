/*
 * Tests the My Creation screen, reached from the home screen. The first test saves two pictures
 * through ImageUtils.saveImageToGallery and sets their modification times. It then expects the
 * newer picture first in the list, follows it into ShareActivity, and checks that sharing wraps a
 * content URI that serves the file's exact bytes. The second test opens the screen with nothing
 * saved and expects a text saying so.
 */
package com.quanerix.BabyPics.activity;

import static com.quanerix.BabyPics.TestSupport.item;
import static com.quanerix.BabyPics.TestSupport.startApp;
import static com.quanerix.BabyPics.TestSupport.startedActivity;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quanerix.BabyPics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import app.image.ImageUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderActivityTest {

    private static String savePicture(int color) throws InterruptedException {
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        String path = ImageUtils.saveImageToGallery(bitmap);
        Thread.sleep(2);
        return path;
    }

    private static FolderActivity openMyCreation() {
        MainActivity activity = startApp();
        activity.findViewById(R.id.mMyCreation).performClick();
        return startedActivity(activity, FolderActivity.class);
    }

    @Test
    public void myCreationListsSavedPicturesNewestFirstAndSharesOneAsContent() throws Exception {
        String first = savePicture(Color.RED);
        String second = savePicture(Color.BLUE);
        // Explicit times decide the order: second (2,000,000 ms) is newer than first (1,000,000
        // ms), so it must be at position 0. setLastModified returns false on failure, which
        // assertTrue catches.
        assertTrue(new File(first).setLastModified(1_000_000L));
        assertTrue(new File(second).setLastModified(2_000_000L));

        FolderActivity folder = openMyCreation();
        // The list is expected as the first child of the content view; with no pictures the same
        // slot holds a TextView instead.
        RecyclerView pictures = (RecyclerView) ((ViewGroup) folder.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pictures.getAdapter().getItemCount());
        item(pictures, 0).performClick();
        ShareActivity share = startedActivity(folder, ShareActivity.class);
        // The "frameLayout" extra carries the chosen file's path to ShareActivity.
        assertEquals(second, share.getIntent().getStringExtra("frameLayout"));

        ArrayList<View> buttons = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case, and
        // the first match is clicked.
        share.getWindow().getDecorView().findViewsWithText(buttons, share.getString(R.string.share_picture),
                View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
        // Reading through the content resolver proves the provider behind the URI serves the same
        // bytes as the file on disk.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(new File(second).toPath()), in.readAllBytes());
        }
    }

    @Test
    public void anEmptyFolderSaysSo() {
        FolderActivity folder = openMyCreation();
        TextView empty = (TextView) ((ViewGroup) folder.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(folder.getString(R.string.no_pictures_yet), empty.getText().toString());
    }
}
