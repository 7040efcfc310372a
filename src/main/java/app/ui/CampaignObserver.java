package app.ui;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.anim.AnimationUpdateListener;
import app.snackbar.SnackbarHelper;
import app.toolbar.CoinBarBinding;

import java.text.NumberFormat;

import net.dorreren.App;
import net.dorreren.CampaignActivity;

/**
 * Kind 1 handles the coin count; any other kind handles an error message.
 */
public final class CampaignObserver implements androidx.lifecycle.Observer {
    public final int kind;
    public final CampaignActivity activity;

    public CampaignObserver(CampaignActivity activity, int i2) {
        this.kind = i2;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object newVal) {
        int i = this.kind;
        if (i != 1) {
            String err = (String) newVal;
            CampaignActivity campaignActivity = this.activity;
            if (err != null) {
                androidx.appcompat.widget.x_2 binding = campaignActivity.binding;
                // The message is dropped while the activity is unbound or inactive.
                if (binding == null || !campaignActivity.active) return;
                SnackbarHelper snackbar = SnackbarHelper.make((ConstraintLayout) binding.c_3, err, 0);
                snackbar.show();
                ToastUtil.messages.h(null);
                return;
            } else {
                int campaignCounter = CampaignActivity.counter;
                campaignActivity.getClass();
            }
        } else {
            Integer coins = (Integer) newVal;
            CampaignActivity campaignActivity2 = this.activity;
            if (campaignActivity2.binding != null) {
                // A changed count animates over 1000 ms from the old value, and the field takes
                // the new total at once.
                if (coins != null && campaignActivity2.coin != coins) {
                    ValueAnimator animator = ValueAnimator.ofInt(campaignActivity2.coin, coins);
                    animator.setDuration(1000);
                    animator.addUpdateListener(new AnimationUpdateListener(campaignActivity2, 1, coins));
                    animator.start();
                    campaignActivity2.coin = coins;
                    return;
                }
                // A null or unchanged count reloads the stored total and shows it with
                // default-locale grouping.
                campaignActivity2.coin = App.getCoin();
                ((AppCompatTextView) ((CoinBarBinding) campaignActivity2.binding.d).coinText).setText(NumberFormat.getInstance().format((long) campaignActivity2.coin));
            }
        }
    }
}
