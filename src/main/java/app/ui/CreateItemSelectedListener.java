/*
 * Spinner listener for CreateActivity. Mode 0 stores the chosen adapter value in firstChoice and
 * any other mode stores it in secondChoice. Both then call onSelectionChanged so the screen can
 * react to the new pair.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import net.dorreren.CreateActivity;

public final class CreateItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final CreateActivity activity;
    public final CoinSpinnerAdapter options;
    public CreateItemSelectedListener(CreateActivity activity, CoinSpinnerAdapter options, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.options = options;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        CreateActivity activity = this.activity;
        CoinSpinnerAdapter options = this.options;
        switch (mode) {
            case 0:
                // position indexes options.values directly. A null entry keeps the previous
                // choice, yet onSelectionChanged still runs.
                Integer value = options.values[position];
                if (null != value) {
                    activity.firstChoice = value;
                }

                CreateActivity.onSelectionChanged(activity);
                break;

            default:
                value = options.values[position];
                if (null != value) {
                    activity.secondChoice = value;
                }
                CreateActivity.onSelectionChanged(activity);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
