// Stand-in for AndroidX's FragmentTransaction, handing on to the framework's android.app.FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces what the container shows with fragment. */
    public FragmentTransaction o(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** Commits the transaction. */
    public int g() {
        return transaction.commit();
    }
}
