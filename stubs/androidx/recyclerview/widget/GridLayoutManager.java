// Stand-in for AndroidX GridLayoutManager (outside code): the stand-in RecyclerView lays rows out itself.
package androidx.recyclerview.widget;

public class GridLayoutManager extends RecyclerView.LayoutManager {
}
