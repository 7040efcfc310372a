/*
 * Observes two kinds of values for the main screen, choosing by the action code fixed at
 * construction. Code 0 receives the coin count and updates the balance text, animating when it
 * changes. Any other code receives a message string and shows it in a snackbar while the screen is
 * visible.
 */
package app.ui;

import android.animation.ValueAnimator;

import app.anim.AnimationUpdateListener;

import java.text.NumberFormat;

import net.dorreren.App;
import net.dorreren.MainActivity;

import app.snackbar.SnackbarHelper;

public final class MainObserver implements androidx.lifecycle.Observer {
    
    public final int action;
    public final MainActivity activity;
    
    public MainObserver(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public void onChanged(Object obj) {
        switch (action) {
            case 0:
                Integer coins = (Integer) obj;
                if (activity.binding == null)
                    return;
                // A null value or an unchanged count reloads the balance from `App.getCoin` and
                // sets the text directly, without animation.
                if (coins == null || activity.balance == coins) {
                    activity.balance = App.getCoin();
                    activity.binding.balanceText.setText(NumberFormat.getInstance().format(activity.balance));
                } else {
                    // Animates from the old balance to the new count over 1000 ms.
                    ValueAnimator animator = ValueAnimator.ofInt(activity.balance, coins);
                    animator.setDuration(1000);
                    animator.addUpdateListener(new AnimationUpdateListener(activity, 4, coins));
                    animator.start();
                    // The balance is set to the target immediately, so a later update is compared
                    // against the new value rather than a mid-animation one.
                    activity.balance = coins;
                }
                break;
            default:
                String message = (String) obj;
                if (message == null) {
                    return;
                }
                // While the screen is hidden or unbound, the message is left as it is.
                if (activity.binding != null && activity.visible) {
                    SnackbarHelper.make(activity.binding.rootView, message, 0).show();
                    // Clear the message once it has been shown
                    ToastUtil.messages.h(null);
                }
                break;
        }
    }
    
}
