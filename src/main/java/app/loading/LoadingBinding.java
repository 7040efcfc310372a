package app.loading;

import android.view.View;

/** The loading overlay a screen includes (layout_loading). */
public final class LoadingBinding {
    public final View overlay;

    public LoadingBinding(View overlay) {
        this.overlay = overlay;
    }
}
