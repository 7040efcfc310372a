/*
 * Writes each frame of a coin animation into the balance text of one screen, so the number visibly
 * counts to its new value. On every frame the screen is picked by kind and cast, so activity must
 * be the class that kind names, or the cast throws ClassCastException.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.NumberFormat;

import net.dorreren.CampaignActivity;
import net.dorreren.CreateActivity;
import net.dorreren.EarnActivity;
import net.dorreren.MainActivity;
import net.dorreren.PurchaseActivity;

/**
 * Shows the animated coin value on a screen, chosen by kind: 1 campaigns, 2 create, 3 earn,
 * 4 main, any other purchase. The screen must still be bound.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object activity;
    public final int kind;

    public AnimationUpdateListener(Object activity, int kind, Integer target) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView text = switch (kind) {
            case 1 -> ((CampaignActivity) activity).binding.coinBar.coinText;
            case 2 -> ((CreateActivity) activity).binding.coinBar.coinText;
            case 3 -> ((EarnActivity) activity).binding.coinBar.coinText;
            case 4 -> ((MainActivity) activity).binding.balanceText;
            default -> ((PurchaseActivity) activity).binding.coinBar.coinText;
        };
        // NumberFormat.format(Object) takes the Number the animator yields and groups digits by
        // the default locale, so 12345 shows as 12,345 in an English locale; a value that is not a
        // Number throws IllegalArgumentException.
        text.setText(NumberFormat.getInstance().format(animation.getAnimatedValue()));
    }
}
