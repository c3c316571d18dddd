// Stand-in for AndroidX's LinearLayoutManager: tells the RecyclerView stand-in its orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here, while AndroidX lays items out from the end when it is
        // true.
        this.orientation = orientation;
    }
}
