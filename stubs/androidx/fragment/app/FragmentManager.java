// Stand-in for AndroidX's FragmentManager, handing on to the framework's android.app.FragmentManager.
package androidx.fragment.app;

public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    /** Goes back to the previous back-stack entry. */
    public void T0() {
        manager.popBackStack();
    }
}
