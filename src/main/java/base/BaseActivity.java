/*
 * Serves as the shared base of the app's activities: it ties the ad rule to connectivity and swaps
 * fragments in R.id.container. handleAction replaces the shown fragment with no back-stack entry,
 * while openFragment adds one so back restores the previous fragment. Both create the fragment
 * from its class name and tag it with that name, so a caller can find it again.
 */
package base;

import android.app.Fragment;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quanerix.BabyPics.R;

import app.image.ImageUtils;

/**
 * The base of every screen: the ad switch and the fragment container of R.layout.activity_main.
 */
public class BaseActivity extends AppCompatActivity {

    /** Ads are shown only while online, the rule the story maker also applies to its ad. */
    public boolean isAdEnabled() {
        return ImageUtils.isConnected(this);
    }

    /**
     * Delegates so that both names always give the same answer.
     */
    public boolean isAdsEnabled() {
        return isAdEnabled();
    }

    /** Shows the fragment named by action (a class name) in the container. */
    public void handleAction(String action, String tag, Bundle args) {
        // With no back-stack entry, back does not return to the fragment that was replaced here.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, action, args), action)
                .commit();
    }

    /**
     * Shows the fragment named className in the container in place of the current one, which
     * comes back on back-stack pop.
     */
    public void openFragment(String className, String tag, Bundle args) {
        // The back-stack entry is named by tag, while the fragment itself is tagged by className.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, Fragment.instantiate(this, className, args), className)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Called once a saved picture has been handed to the share screen: this screen's work is done,
     * so it closes and the screen below it comes back after sharing.
     */
    public void onPictureShared() {
        finish();
    }
}
