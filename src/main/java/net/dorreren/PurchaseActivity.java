package net.dorreren;

import android.os.Bundle;

import androidx.fragment.app.f_2;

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
    public static int counter;
    public f_2 binding;
    public int coin;
    public boolean active;
    public PurchaseManager purchaseManager;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_purchase);
        binding = new f_2();
        binding.o = findViewById(R.id.root);
        binding.p = new CoinBarBinding(findViewById(R.id.coin_bar));
        binding.q = new LoadingBinding(findViewById(R.id.loading));
        purchaseManager = PurchaseManager.getInstance();
        observe(purchaseManager.coinsData, new PurchaseObserver(this, 0));
        observe(purchaseManager.loading, new PurchaseObserver(this, 1));
        // a null value shows App's coins as they are
        PurchaseObserver coinObserver = new PurchaseObserver(this, 2);
        coinObserver.onChanged(null);
        observe(App.coinData, coinObserver);
        observe(ToastUtil.messages, new PurchaseObserver(this, 4));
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
