// Stand-in for RecyclerView's default item animator (outside code): the stand-in list doesn't animate.
package i1;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.ItemAnimator {
}
