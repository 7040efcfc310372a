/*
 * Reacts to changed values for a CampaignActivity, with kind choosing what the value is. Kind 1
 * takes a coin count and updates the coin bar. Any other kind takes an error string and shows it
 * in a snackbar.
 */
package app.ui;

import android.animation.ValueAnimator;

import app.anim.AnimationUpdateListener;
import app.snackbar.SnackbarHelper;

import java.text.NumberFormat;

import net.dorreren.App;
import net.dorreren.CampaignActivity;

public final class CampaignObserver implements androidx.lifecycle.Observer {
    /**
     * 1 means the value is a coin count. Every other number means an error string.
     */
    public final int kind;
    public final CampaignActivity activity;

    public CampaignObserver(CampaignActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object newVal) {
        if (this.kind != 1) {
            String err = (String) newVal;
            CampaignActivity campaignActivity = this.activity;
            if (err != null) {
                CampaignActivity.Binding binding = campaignActivity.binding;
                // When the screen is unbound or not active, the message is skipped and
                // ToastUtil.messages.h(null) is not called.
                if (binding == null || !campaignActivity.active) return;
                SnackbarHelper snackbar = SnackbarHelper.make(binding.root, err, 0);
                snackbar.show();
                ToastUtil.messages.h(null);
                return;
            }
        } else {
            Integer coins = (Integer) newVal;
            CampaignActivity campaignActivity = this.activity;
            if (campaignActivity.binding != null) {
                // Only a non-null count that differs from the shown one animates. With coin 100
                // and a new value of 250, the displayed number runs from 100 to 250 over 1000 ms.
                if (coins != null && campaignActivity.coin != coins) {
                    ValueAnimator animator = ValueAnimator.ofInt(campaignActivity.coin, coins);
                    animator.setDuration(1000);
                    animator.addUpdateListener(new AnimationUpdateListener(campaignActivity, 1, coins));
                    animator.start();
                    // Stored at once rather than when the animation ends, so a change arriving
                    // mid-animation compares against the new target.
                    campaignActivity.coin = coins;
                    return;
                }
                // A null or unchanged value re-reads App.getCoin() and sets the text directly. The
                // text is grouped by locale, so 12500 shows as "12,500" in English.
                campaignActivity.coin = App.getCoin();
                campaignActivity.binding.coinBar.coinText.setText(NumberFormat.getInstance().format(campaignActivity.coin));
            }
        }
    }
}
