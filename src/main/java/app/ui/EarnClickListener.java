/*
 * Click listener for EarnActivity: mode 0 closes the screen, and any other mode acts as the
 * countdown stop button.
 */
package app.ui;

import android.view.View;

import net.dorreren.EarnActivity;

public final class EarnClickListener implements View.OnClickListener {
    public final int mode;
    public final EarnActivity activity;
    public EarnClickListener(EarnActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;

            default:
                // Hides the panel, passes null to counterState.h, and drops every pending handler
                // callback, so no queued CounterTask tick or retry runs afterward.
                activity.binding.counterPanel.setVisibility(View.GONE);
                EarnManager manager = EarnManager.getInstance();
                manager.counterState.h(null);
                manager.handler.removeCallbacksAndMessages(null);
                break;
        }
    }
}
