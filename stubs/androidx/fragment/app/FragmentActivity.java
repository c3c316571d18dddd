// Stand-in for AndroidX's FragmentActivity: a framework Activity whose fragments are the
// framework's.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
