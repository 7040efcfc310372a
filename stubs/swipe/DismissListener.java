// Stand-in for SwipeDismissBehavior.OnDismissListener (outside code): told when a view is
// dismissed.
package swipe;

import android.view.View;

/**
 * The real SwipeDismissBehavior.OnDismissListener also declares onDragStateChanged(int), which
 * this stub leaves out.
 */
public interface DismissListener {
    void onDismiss(View view);
}
