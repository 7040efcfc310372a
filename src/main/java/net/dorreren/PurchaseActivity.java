/*
 * Sets up the coin store screen and binds its root, coin bar and loading views. PurchaseObserver
 * instances in modes 0, 1, 2 and 4 are then subscribed to the PurchaseManager singleton's coin
 * packages and loading state, to App's coin total and to ToastUtil messages. The coin observer
 * also runs once by hand with null, so the bar is filled at once. The active flag follows resume
 * and pause.
 */
package net.dorreren;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.compat.CompatActivity;
import app.loading.LoadingBinding;
import app.toolbar.CoinBarBinding;
import app.ui.PurchaseManager;
import app.ui.PurchaseObserver;
import app.ui.ToastUtil;

/**
 * The coin store: the store's coin packages with their prices under the coin bar; a price buys
 * its package.
 */
public class PurchaseActivity extends CompatActivity {
    public Binding binding;
    public int coin;
    public boolean active;
    public PurchaseManager purchaseManager;

    public static final class Binding {
        public ConstraintLayout root;
        public CoinBarBinding coinBar;
        public LoadingBinding loading;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_purchase);
        binding = new Binding();
        binding.root = findViewById(R.id.root);
        binding.coinBar = new CoinBarBinding(findViewById(R.id.coin_bar));
        binding.loading = new LoadingBinding(findViewById(R.id.loading));
        purchaseManager = PurchaseManager.getInstance();
        observe(purchaseManager.coinsData, new PurchaseObserver(this, 0));
        observe(purchaseManager.loading, new PurchaseObserver(this, 1));
        // a null value shows App's coins as they are
        PurchaseObserver coinObserver = new PurchaseObserver(this, 2);
        coinObserver.onChanged(null);
        observe(App.coinData, coinObserver);
        observe(ToastUtil.messages, new PurchaseObserver(this, 4));
        // Called only after every observer is in place, so nothing the manager publishes once
        // connected is missed.
        purchaseManager.connect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        active = false;
        super.onPause();
    }
}
