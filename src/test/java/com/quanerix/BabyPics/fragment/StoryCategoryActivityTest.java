/*
 * Robolectric tests of the story category screen. The first test builds a two-shape Free Design
 * template in the creator, saves it, and makes three photos with set modification times. It then
 * goes from the main screen to the stories screen, switches tab and taps the template. It checks
 * three outcomes: a picker limited to two photos opens, too few picks give an error toast and
 * start nothing, and two picks start the story maker with the picked paths and the template's id.
 * The second test sets the static pendingTarget before launch and checks that it is consumed, that
 * My Picture opens, and that a picture leads to the share screen.
 */
package com.quanerix.BabyPics.fragment;

import static com.quanerix.BabyPics.TestSupport.find;
import static com.quanerix.BabyPics.TestSupport.holdBackground;
import static com.quanerix.BabyPics.TestSupport.idle;
import static com.quanerix.BabyPics.TestSupport.item;
import static com.quanerix.BabyPics.TestSupport.openCreator;
import static com.quanerix.BabyPics.TestSupport.photo;
import static com.quanerix.BabyPics.TestSupport.returnResult;
import static com.quanerix.BabyPics.TestSupport.runBackground;
import static com.quanerix.BabyPics.TestSupport.startApp;
import static com.quanerix.BabyPics.TestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.erikagtierrez.multiple_media_picker.GalleryNew;
import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.activity.MainActivity;
import com.quanerix.BabyPics.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoryCategoryActivityTest {

    /**
     * Walks the tree depth first, listing a matching view before its descendants and children in
     * index order, so get(0) is the first match from the top; a null view is neither an instance
     * nor a ViewGroup, so it gives an empty list.
     */
    private static <T extends View> ArrayList<T> views(View view, Class<T> type) {
        ArrayList<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    private static TextView tab(Activity stories, String title) {
        return find(stories.getWindow().getDecorView(), TextView.class, title);
    }

    /**
     * A tab counts as selected only when its current text colour equals R.color.colorAccent; no
     * other selection state is read.
     */
    private static boolean selected(Activity stories, String title) {
        return tab(stories, title).getCurrentTextColor() == stories.getColor(R.color.colorAccent);
    }

    @Test
    public void aSavedTemplateOpensThePickerForItsShapesThenTheStoryMaker() throws Exception {
        MainActivity activity = startApp();
        CreateTemplateFragment creator = openCreator(activity, "Free Design");
        creator.mTheme.performClick();
        // Shapes at positions 0 and 10 are picked; these two shapes are why the picker later
        // allows exactly two photos.
        item(creator.mRecycleViewShape, 0).performClick();
        item(creator.mRecycleViewShape, 10).performClick();
        holdBackground();
        creator.mSave.performClick();
        runBackground();
        // Modification times are set out of creation order: older 1,000,000, middle 2,000,000,
        // newer 3,000,000 ms. The picker's first row must be newer, the second file made, so rows
        // follow these times, newest first, not creation order.
        File older = photo("older.png", Color.RED);
        older.setLastModified(1_000_000L);
        File newer = photo("newer.png", Color.BLUE);
        newer.setLastModified(3_000_000L);
        File middle = photo("middle.png", Color.GREEN);
        middle.setLastModified(2_000_000L);

        // Back brings up a dialog; its yes button is pressed and idle() runs before the stories
        // button on the main screen is tapped.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle();
        activity.findViewById(R.id.mBabyStories).performClick();
        StoryCategoryActivity stories = startedActivity(activity, StoryCategoryActivity.class);
        // The screen opens on Paid Design, while the template was saved under Free Design, so that
        // tab is clicked before the list is read.
        assertTrue(selected(stories, "Paid Design"));
        tab(stories, "Free Design").performClick();
        // The first RecyclerView found by the tree walk is taken as the template list.
        RecyclerView templates = views(stories.getWindow().getDecorView(), RecyclerView.class).get(0);
        item(templates, 0).performClick();
        // One photo for two shapes: the story maker stays shut.
        GalleryNew few = startedActivity(stories, GalleryNew.class);
        // Only one box is ticked for a template of two shapes, so the result must start nothing
        // and show the error_des toast.
        views(few.getWindow().getDecorView(), CheckBox.class).get(0).performClick();
        find(few.getWindow().getDecorView(), android.widget.Button.class, "Done").performClick();
        returnResult(stories, few);
        assertNull(shadowOf(stories).getNextStartedActivity());
        assertEquals(stories.getString(R.string.error_des), ShadowToast.getTextOfLatestToast());
        // A second tap on the same template opens a new picker for the real selection.
        item(templates, 0).performClick();

        GalleryNew picker = startedActivity(stories, GalleryNew.class);
        // max is the number of photos the picker allows: here 2, one per chosen shape.
        assertEquals(2, picker.getIntent().getIntExtra("max", 0));
        ArrayList<CheckBox> rows = views(picker.getWindow().getDecorView(), CheckBox.class);
        assertEquals(newer.getPath(), rows.get(0).getTag());
        // Worked case: rows are newer, middle, older; ticking row 0 then row 2 reaches the limit
        // of 2, so the later tick on row 1 (middle) does not take.
        rows.get(0).performClick();
        rows.get(2).performClick();
        rows.get(1).performClick();
        assertFalse(rows.get(1).isChecked());
        find(picker.getWindow().getDecorView(), android.widget.Button.class, "Done").performClick();
        returnResult(stories, picker);

        Intent maker = shadowOf(stories).getNextStartedActivity();
        assertEquals(BabyStoryMakerActivity.class.getName(), maker.getComponent().getClassName());
        // Paths come back in tick order, newer then older, not in row order.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), maker.getStringArrayListExtra("mSelected"));
        // The maker must get the id stored for the first Free Design template, read fresh from the
        // database.
        assertEquals(creatorTemplateId(stories), maker.getIntExtra("templateId", -1));
    }

    /**
     * Opens its own database handle, reads the id of the first Free Design template and closes
     * that handle again.
     */
    private static int creatorTemplateId(Activity context) {
        database.TemplateDatabase db = database.TemplateDatabase.getInstance(context);
        int id = ((model.TemplateInfo) db.getTemplates("Free Design").get(0)).getId();
        db.close();
        return id;
    }

    @Test
    public void pendingTargetOpensMyPictureOnceAndAPictureOpensTheShareScreen() throws Exception {
        // The picture is moved into the public DCIM folder under Baby Pics as BabyPics-1.png;
        // renameTo reports failure by returning false, not by throwing, hence the assertTrue.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Baby Pics");
        folder.mkdirs();
        File picture = photo("story.png", Color.RED);
        File saved = new File(folder, "BabyPics-1.png");
        assertTrue(picture.renameTo(saved));

        // pendingTarget is static, so it is set before the activity is built; after setup it must
        // be null, showing the screen consumed it on start.
        StoryCategoryActivity.pendingTarget = StoryCategoryActivity.OpenTarget.PICTURE;
        StoryCategoryActivity stories = Robolectric.buildActivity(StoryCategoryActivity.class).setup().get();
        assertNull(StoryCategoryActivity.pendingTarget);
        assertTrue(selected(stories, "My Picture"));
        // The first row of the My Picture list is the one saved picture.
        item(views(stories.getWindow().getDecorView(), RecyclerView.class).get(0), 0).performClick();
        ShareActivity share = startedActivity(stories, ShareActivity.class);
        // ShareActivity gets the picture's full path in the frameLayout extra.
        assertEquals(saved.getPath(), share.getIntent().getStringExtra("frameLayout"));
    }
}
