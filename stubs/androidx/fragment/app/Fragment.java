// Stand-in for AndroidX's Fragment: the framework's android.app.Fragment, which has the members
// this app calls.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
