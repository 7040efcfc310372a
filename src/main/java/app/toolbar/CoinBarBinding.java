/*
 * Looks up the coin text inside the included coin bar once, so observers and animations can write
 * the balance into it.
 */
package app.toolbar;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import net.dorreren.R;

/** The coin bar a screen includes (layout_coin_bar). */
public final class CoinBarBinding {
    public final AppCompatTextView coinText;

    public CoinBarBinding(View bar) {
        this.coinText = bar.findViewById(R.id.tv_coin);
    }
}
