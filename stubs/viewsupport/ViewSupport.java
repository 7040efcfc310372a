// Stand-in for AndroidX's ViewCompat (outside code): offsetHorizontally moves a view sideways.
package viewsupport;

import android.view.View;

public final class ViewSupport {
    public static void offsetHorizontally(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
