// Stand-in for ButterKnife's click listener base used by the _ViewBinding classes: forwards clicks to doClick(View).
package butterknife.internal;

import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Every click is forwarded; no debouncing.
        doClick(v);
    }

    public abstract void doClick(View v);
}
