/*
 * Builds a platform Toast from the given view's context rather than anchoring anything to the
 * view; duration goes to Toast.makeText unchanged, and nothing appears until show is called.
 */
package app.snackbar;

import android.view.View;
import android.widget.Toast;

/** A short message over the screen that holds the view; duration 0 is short, 1 long. */
public final class SnackbarHelper {
    public final Toast toast;

    private SnackbarHelper(Toast toast) {
        this.toast = toast;
    }

    public static SnackbarHelper make(View view, CharSequence text, int duration) {
        return new SnackbarHelper(Toast.makeText(view.getContext(), text, duration));
    }

    public void show() {
        toast.show();
    }
}
