/*
 * Click listener for CreateActivity buttons, where mode picks the action: 0 closes the screen, 2
 * pastes pendingText into the input and hides the paste button, and any other value calls submit.
 */
package app.ui;

import android.view.View;

import net.dorreren.CreateActivity;

public final class CreateClickListener implements View.OnClickListener {
    public final int mode;
    public final CreateActivity activity;
    public CreateClickListener(CreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        CreateActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 2:
                // Both the binding and the pending text must exist; otherwise the click does
                // nothing.
                if (null != activity.binding && null != activity.pendingText) {
                    activity.binding.textInput.setText(activity.pendingText);
                    activity.binding.pasteButton.setVisibility(View.GONE);
                }
                break;
            default:
                activity.submit();
                break;
        }
    }
}
