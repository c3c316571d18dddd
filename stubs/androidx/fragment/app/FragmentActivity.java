// Stand-in for AndroidX's FragmentActivity: a framework Activity whose fragments are the
// framework's, reached under the member names this app calls.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** Closes the activity. */
    public void l0() {
        finish();
    }
}
