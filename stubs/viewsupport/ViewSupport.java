// Stand-in for AndroidX's ViewCompat (outside code): viewMap holds views' running animators,
// offsetHorizontally moves a view sideways.
package viewsupport;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    public static void offsetHorizontally(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
