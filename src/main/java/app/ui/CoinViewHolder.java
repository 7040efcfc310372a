/*
 * Holds a list row's title text and price button, looked up by id once when the holder is created
 * so later binding need not search the view again.
 */
package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.recycler.ItemHolder;

import net.dorreren.R;

public final class CoinViewHolder extends ItemHolder {
    public final Button priceButton;
    public final TextView titleView;

    public CoinViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.tv_coin_title);
        this.priceButton = view.findViewById(R.id.tv_coin_price);
    }
}
