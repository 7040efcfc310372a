// Stand-in for Material Components' MaterialButtonToggleGroup (outside code): a row of buttons.
package com.google.android.material.button;

import android.content.Context;
import android.widget.LinearLayout;

public class MaterialButtonToggleGroup extends LinearLayout {
    /**
     * No checked state or single selection, unlike Material's toggle group.
     */
    public MaterialButtonToggleGroup(Context context) {
        super(context);
    }
}
