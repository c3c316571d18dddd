/*
 * Serves as the app's entry screen: the SubActivity frame with the home fragment in its container.
 * Whatever action arrives is replaced by the home fragment's class name. Back is routed by the
 * fragment currently shown.
 */
package com.quanerix.BabyPics.activity;

import android.app.Fragment;
import android.os.Bundle;

import com.quanerix.BabyPics.R;
import com.quanerix.BabyPics.base.SubActivity;
import com.quanerix.BabyPics.fragment.CreateTemplateFragment;
import com.quanerix.BabyPics.fragment.HomeFragment;

/**
 * The launcher: the sub-screen frame (toolbar, container, banner) showing the home screen.
 */
public class MainActivity extends SubActivity {

    public void setBannerVisible(boolean visible) {
        // Delegates to the SubActivity ad visibility switch.
        setAdVisible(visible);
    }

    /** The launcher's intent names no fragment, so the home screen is shown. */
    @Override
    public void handleAction(String action, String tag, Bundle args) {
        // The incoming action is ignored, so the home fragment is always shown first.
        super.handleAction(HomeFragment.class.getName(), tag, args);
    }

    /** The template creator handles back itself; on the home screen back asks before leaving. */
    @Override
    public void onBackPressed() {
        // Checks the fragment now in the container; any other fragment gets the default back
        // handling.
        Fragment shown = getFragmentManager().findFragmentById(R.id.container);
        if (shown instanceof CreateTemplateFragment) {
            ((CreateTemplateFragment) shown).handleBack();
        } else if (shown instanceof HomeFragment) {
            ((HomeFragment) shown).showExitDialog();
        } else {
            super.onBackPressed();
        }
    }
}
