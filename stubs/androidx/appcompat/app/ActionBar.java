// Stand-in for AndroidX's ActionBar, handing on to the framework's android.app.ActionBar.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Shows the bar. */
    public void k() {
        actionBar.show();
    }
}
