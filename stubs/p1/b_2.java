// Stand-in for ButterKnife's click listener base used by the _ViewBinding classes: forwards clicks to b(View).
package p1;

import android.view.View;

public abstract class b_2 implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        b(v);
    }

    public abstract void b(View v);
}
