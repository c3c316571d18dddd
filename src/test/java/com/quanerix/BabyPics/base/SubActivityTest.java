/*
 * SubActivity takes a fragment class name as its intent action and passes the extras on as the
 * fragment's arguments. The test builds that intent for CreateTemplateFragment and checks the
 * category argument, a showing action bar, and a banner that the creator hides until
 * setAdVisible(true).
 */
package com.quanerix.BabyPics.base;

import static com.quanerix.BabyPics.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.fragment.CreateTemplateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubActivityTest {

    @Test
    public void showsTheFragmentNamedByTheActionWithItsArguments() {
        // The action is the fragment's fully qualified class name.
        Intent intent = new Intent(CreateTemplateFragment.class.getName())
                .putExtras(CreateTemplateFragment.newArguments("Free Design"));
        SubActivity activity = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        idle();

        CreateTemplateFragment shown =
                (CreateTemplateFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        assertEquals("Free Design", shown.getArguments().getString("CategoryName"));
        assertNotNull(activity.getActionBar());
        assertTrue(activity.getActionBar().isShowing());
        // The creator hides the host's banner.
        assertEquals(View.GONE, activity.adView.getVisibility());
        // The visibility is checked right after the call, with no idle, so setAdVisible changes
        // the banner directly.
        activity.setAdVisible(true);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }
}
