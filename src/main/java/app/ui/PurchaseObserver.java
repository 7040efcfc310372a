/*
 * Reacts to changed values for a PurchaseActivity, with kind choosing what the value is. Kind 0
 * takes a product list shown in a two-column grid. Kind 1 takes a loading flag that toggles the
 * overlay. Kind 2 takes a coin count for the coin bar. Any other kind takes an error string for a
 * snackbar. The observer of kind 4 made for the list adapter therefore runs the error branch.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.AnimationUpdateListener;
import app.snackbar.SnackbarHelper;

import java.text.NumberFormat;
import java.util.List;

import net.dorreren.App;
import net.dorreren.PurchaseActivity;
import net.dorreren.R;

public final class PurchaseObserver implements androidx.lifecycle.Observer {
    public final PurchaseActivity activity;
    public final int kind;

    public PurchaseObserver(PurchaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override 
    public final void onChanged(Object newVal) {
        // Replaced by View.VISIBLE only while loading.
        int visibility = View.GONE;
        PurchaseActivity purchaseActivity = this.activity;
        switch (this.kind) {
            case 0: {
                List list = (List) newVal;
                // A new layout manager and item animator are set on every change, even when the
                // list turns out empty.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(purchaseActivity.getBaseContext(), 2);
                RecyclerView recyclerView = purchaseActivity.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setItemAnimator(new i1.k_2());
                // A null or empty list attaches no adapter, so the recycler keeps whatever adapter
                // it already had.
                if (list != null && list.size() > 0) {
                    RewardAdapter rewardAdapter = new RewardAdapter(list);
                    // Kind 4 falls to the default branch, so the values it receives are handled as
                    // error strings.
                    rewardAdapter.videos = new PurchaseObserver(purchaseActivity, 4);
                    recyclerView.setAdapter(rewardAdapter);
                    return;
                }
                return;
            }
            case 1: {
                // The value is unboxed directly, so a null here would throw.
                boolean loading = (Boolean) newVal;
                PurchaseActivity.Binding binding = purchaseActivity.binding;
                if (binding != null) {
                    FrameLayout progressHolder = binding.loading.overlay;
                    if (loading) {
                        visibility = View.VISIBLE;
                    }
                    progressHolder.setVisibility(visibility);
                    return;
                }
                return;
            }
            case 2: {
                Integer coins = (Integer) newVal;
                if (purchaseActivity.binding != null) {
                    // Only a non-null count that differs from the shown one animates. With coin 40
                    // and a new value of 540, the number runs from 40 to 540 over 1000 ms through
                    // listener kind 5.
                    if (coins != null && purchaseActivity.coin != coins.intValue()) {
                        ValueAnimator animator = ValueAnimator.ofInt(purchaseActivity.coin, coins);
                        animator.setDuration(1000);
                        animator.addUpdateListener(new AnimationUpdateListener(purchaseActivity, 5, coins));
                        animator.start();
                        // Stored at once, so a change arriving during the animation compares
                        // against the new target.
                        purchaseActivity.coin = coins;
                        return;
                    }
                    // A null or unchanged value falls back to App.getCoin() and sets the grouped
                    // text directly.
                    purchaseActivity.coin = App.getCoin();
                    purchaseActivity.binding.coinBar.coinText.setText(NumberFormat.getInstance().format(purchaseActivity.coin));
                    return;
                }
                return;
            }
            default: {
                String err = (String) newVal;
                if (err != null) {
                    PurchaseActivity.Binding binding = purchaseActivity.binding;
                    // When the screen is unbound or inactive, nothing is shown and h(null) is
                    // skipped.
                    if (binding != null && purchaseActivity.active) {
                        SnackbarHelper snackbar = SnackbarHelper.make(binding.root, err, 0);
                        snackbar.show();
                        ToastUtil.messages.h(null);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            }
        }
    }
}
