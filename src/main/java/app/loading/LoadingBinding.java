/*
 * Holds the loading overlay's FrameLayout so a screen can show or hide it through setVisibility.
 */
package app.loading;

import android.widget.FrameLayout;

/** The loading overlay a screen includes (layout_loading). */
public final class LoadingBinding {
    public final FrameLayout overlay;

    public LoadingBinding(FrameLayout overlay) {
        this.overlay = overlay;
    }
}
