// Stand-in for AndroidX GridLayoutManager (outside code): the span count goes unused, as the stand-in
// RecyclerView lays its rows out itself, one under another.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
    }
}
