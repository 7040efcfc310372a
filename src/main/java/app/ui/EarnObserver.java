/*
 * LiveData observer for EarnActivity, where mode selects one of five feeds. 0 toggles the loading
 * overlay, 1 hands a Video to showVideo, 2 shows or hides the next-video countdown panel, 3
 * animates the coin balance, and any other mode shows a String message as a snackbar. Each branch
 * that touches views directly checks the binding first.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.anim.AnimationUpdateListener;
import app.snackbar.SnackbarHelper;

import java.text.NumberFormat;

import net.dorreren.App;
import net.dorreren.EarnActivity;
import net.dorreren.R;
import net.dorreren.Video;

public final class EarnObserver implements Observer {
    public final int mode;
    public final EarnActivity activity;
    public EarnObserver(EarnActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        EarnActivity activity = this.activity;
        switch (mode) {
            case 0:
                final boolean showLoading = (Boolean) t;
                Log.v("showLoading", String.valueOf(showLoading));
                if (null != activity.binding) {
                    activity.binding.loading.overlay.setVisibility(showLoading ? View.VISIBLE : View.GONE);
                }
                break;

            case 1:
                // showVideo also receives null values.
                activity.showVideo((Video) t);
                // A video is shown once, so a new earn screen is not told it again.
                if (null != t) {
                    EarnManager.getInstance().videoState.h(null);
                }
                break;

            case 2:
                final Integer counted = (Integer) t;

                if (null != activity.binding) {
                    // null hides the panel. A number fills the next_video_in_ds placeholder; for
                    // example, 3 is formatted into the string as 3.
                    if (null == counted) {
                        activity.binding.counterPanel.setVisibility(View.GONE);
                    } else {
                        final String seconds = activity.getString(R.string.next_video_in_ds, counted);
                        activity.binding.counterText.setText(seconds);
                        activity.binding.counterPanel.setVisibility(View.VISIBLE);

                        // The stop button gets a fresh mode-1 EarnClickListener on each update.
                        // That listener hides the panel and cancels all pending handler work.
                        activity.binding.stopButton.setOnClickListener(new EarnClickListener(activity, 1));
                    }
                }
                break;

            case 3:
                final Integer value = (Integer) t;
                if (null != activity.binding) {
                    // For example, with displayedCoins 40 and value 90, the animator runs from 40
                    // to 90 over 1000 ms and displayedCoins becomes 90 at once, so the next change
                    // starts from 90.
                    if (null != value && activity.displayedCoins != value) {
                        ValueAnimator animator = ValueAnimator.ofInt(activity.displayedCoins, value);
                        animator.setDuration(1000);
                        animator.addUpdateListener(new AnimationUpdateListener(activity, 3, value));
                        animator.start();

                        activity.displayedCoins = value;
                    } else {
                        // A null or unchanged value resyncs from App.getCoin without animation.
                        activity.displayedCoins = App.getCoin();
                        activity.binding.coinBar.coinText.setText(NumberFormat.getInstance().format(activity.displayedCoins));
                    }
                }
                break;

            default:
                String message = (String) t;
                if (null != message) {
                    if (null != activity.binding && activity.isActive) {
                        SnackbarHelper.make(activity.binding.root, message, 0).show();
                        // Passes null to ToastUtil.messages.h only after the snackbar shows. A
                        // message received while the screen is inactive or has no binding never
                        // reaches this call.
                        ToastUtil.messages.h(null);
                    }
                }
                break;
        }
    }
}
