/*
 * Base of the screens: observe records each observer together with its data before registering it,
 * so onDestroy can remove every one of them again.
 */
package app.compat;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.y_2;

import java.util.ArrayList;

/** The screens' base: observes live values for as long as the screen lives. */
public class CompatActivity extends Activity {
    /**
     * Each entry holds the data at index 0 and its observer at index 1.
     */
    private final ArrayList<Object[]> observed = new ArrayList<>();

    public void observe(y_2 data, Observer observer) {
        observed.add(new Object[]{data, observer});
        data.observe(observer);
    }

    @Override
    protected void onDestroy() {
        for (Object[] pair : observed) {
            ((y_2) pair[0]).removeObserver((Observer) pair[1]);
        }
        observed.clear();
        super.onDestroy();
    }
}
