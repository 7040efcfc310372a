/*
 * Saves the checkbox state under preference key "at" on each toggle, written asynchronously
 * through apply.
 */
package app.ui;

import android.widget.CompoundButton;

import net.dorreren.App;

public final class EarnCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        App.prefs.edit().putBoolean("at", isChecked).apply();
    }
}
