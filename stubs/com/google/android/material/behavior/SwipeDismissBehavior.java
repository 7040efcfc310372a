// Stand-in for Material Components' SwipeDismissBehavior (outside code): b is the dismiss
// listener, e the swipe direction (0 start to end, 1 end to start), g and h the swipe distances
// where fading starts and ends; r(view) says whether the view can be swiped away.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public swipe.DismissListener b;
    public int e;
    public float g, h;

    public boolean r(View view) {
        return true;
    }
}
