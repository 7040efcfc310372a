/*
 * LiveData observer for CreateActivity. Mode 0 animates the coin bar from displayedCoins to a new
 * balance over one second. Any other mode shows a String message as a snackbar. displayedCoins
 * takes the target as soon as the animation starts, so a later change animates from that target.
 */
package app.ui;

import android.animation.ValueAnimator;

import androidx.lifecycle.Observer;

import app.anim.AnimationUpdateListener;
import app.snackbar.SnackbarHelper;

import java.text.NumberFormat;

import net.dorreren.App;
import net.dorreren.CreateActivity;

public final class CreateObserver implements Observer {
    public final int mode;
    public final CreateActivity activity;
    public CreateObserver(CreateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public void onChanged(Object t) {
        CreateActivity activity = this.activity;
        switch (mode) {
            case 0:
                Integer value = (Integer) t;
                if (null != activity.binding) {
                    // For example, with displayedCoins 100 and value 250, the animator counts from
                    // 100 to 250 and AnimationUpdateListener is built with 250.
                    if (null != value && activity.displayedCoins != value) {
                        ValueAnimator animator = ValueAnimator.ofInt(activity.displayedCoins, value);
                        animator.setDuration(1000);
                        animator.addUpdateListener(new AnimationUpdateListener(activity, 2, value));
                        animator.start();
                        activity.displayedCoins = value;
                    } else {
                        // A null or unchanged value falls back to App.getCoin and sets the text
                        // without animation.
                        activity.displayedCoins = App.getCoin();
                        activity.binding.coinBar.coinText.setText(NumberFormat.getInstance().format(activity.displayedCoins));
                    }
                }
                break;

            default:
                final String message = (String) t;
                if (null != message) {
                    if (null != activity.binding && activity.isActive) {
                        SnackbarHelper.make(activity.binding.root, message, 0).show();
                        // Passes null to ToastUtil.messages.h only after the snackbar shows. A
                        // message that arrives while the screen is inactive or has no binding
                        // never reaches this call.
                        ToastUtil.messages.h(null);
                    }
                }
                break;
        }
    }
}
