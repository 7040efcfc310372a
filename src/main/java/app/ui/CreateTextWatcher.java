/*
 * Text watcher for CreateActivity's input. Each edit resets the submit button to its plain state:
 * ripple color, submit label and enabled flag are restored, the icon is removed, and a mode-3
 * CreateClickListener is attached, which falls through to submit.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import net.dorreren.CreateActivity;
import net.dorreren.R;

public final class CreateTextWatcher implements TextWatcher {
    public final CreateActivity activity;
    public CreateTextWatcher(CreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final CreateActivity host = activity;

        if (null != host.binding) {
            // Runs on every keystroke, so the button is reset on each change and not only the
            // first.
            host.binding.submitButton.setRippleColor(host.rippleColor);
            host.binding.submitButton.setOnClickListener(new CreateClickListener(host, 3));
            host.binding.submitButton.setIcon(null);
            host.binding.submitButton.setText(host.getString(R.string.title_submit));
            host.binding.submitButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {}
}
