/*
 * Resolves the launch intent from the package manager, checks that it targets MainActivity, and
 * starts the activity with it. It then expects HomeFragment in container, an action bar, four
 * visible home entries and a non-default typeface on the stories label. The host's banner, the
 * last child around container, is gone, and the home fragment's own adView has no children.
 */
package com.quanerix.BabyPics.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensHomeScreenWithHiddenBanner() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's MAIN/LAUNCHER entry, so this checks how the manifest wires
        // the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertNotNull(activity.getActionBar());
        for (int id : new int[]{R.id.mBabyStories, R.id.mMyCreation, R.id.txt_privacy, R.id.txt_gopremium}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        TextView stories = activity.findViewById(R.id.txt_stories);
        // Compares only against Typeface.DEFAULT, so any other typeface passes.
        assertNotEquals(Typeface.DEFAULT, stories.getTypeface());

        // The host's banner is hidden by the home screen; the home banner holds no ad.
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.container).getParent();
        // Relies on the banner being the last child of container's parent.
        View banner = frame.getChildAt(frame.getChildCount() - 1);
        assertEquals(R.id.adView, banner.getId());
        assertEquals(View.GONE, banner.getVisibility());
        AdView homeBanner = activity.findViewById(R.id.container).findViewById(R.id.adView);
        // Zero children means nothing was loaded into the home banner.
        assertEquals(0, homeBanner.getChildCount());
    }
}
