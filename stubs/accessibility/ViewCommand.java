// Stand-in for AndroidX's AccessibilityViewCommand (outside code): an accessibility action run
// on a view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    /**
     * AndroidX's perform also takes the command arguments; this one takes only the view.
     */
    boolean perform(View view);
}
