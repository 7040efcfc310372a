/*
 * onCreate binds the views, observes coins and messages, shows the overlay and requests the user's
 * campaigns with the stored userId and token. campaignCallback then calls onResult, which hides
 * the overlay and either fills the list and stores the coins or shows the error. active is true
 * only between onResume and onPause, and CompatActivity detaches both observers in onDestroy.
 */
package net.dorreren;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.compat.CompatActivity;
import app.loader.TaggedHolder;
import app.loading.LoadingBinding;
import app.recycler.ApiCallback;
import app.toolbar.CoinBarBinding;
import app.ui.CampaignObserver;
import app.ui.RewardAdapter;
import app.ui.ToastUtil;

/**
 * The user's campaigns from the server, each with its details and a delete, under the coin bar.
 */
public class CampaignActivity extends CompatActivity {
    public Binding binding;
    public boolean active;
    public int coin;
    public RewardAdapter adapter;
    public boolean loading;
    public Video selectedVideo;
    /**
     * Kind 2 makes ApiCallback route the answer to onResult here.
     */
    public final ApiCallback campaignCallback = new ApiCallback(2, this);

    public static final class Binding {
        public ConstraintLayout root;
        public CoinBarBinding coinBar;
        public LoadingBinding loading;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_campaign);
        binding = new Binding();
        binding.root = findViewById(R.id.root);
        binding.coinBar = new CoinBarBinding(findViewById(R.id.coin_bar));
        binding.loading = new LoadingBinding(findViewById(R.id.loading));
        // Registered through CompatActivity.observe, so onDestroy detaches them.
        observe(App.coinData, new CampaignObserver(this, 1));
        observe(ToastUtil.messages, new CampaignObserver(this, 0));
        setLoading(true);
        binding.loading.overlay.setVisibility(View.VISIBLE);
        Data data = App.getData();
        ((MyAPI) TaggedHolder.getInstance().payload).campaign(data.userId, data.token, "").enqueue(campaignCallback);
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

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /** campaignCallback's answer: the user's campaigns and coins, or null when the call failed. */
    public void onResult(Data data) {
        // The flag and the overlay are cleared before the outcome is checked, so every answer,
        // failed or not, ends the loading state.
        setLoading(false);
        binding.loading.overlay.setVisibility(View.GONE);
        if (data == null) {
            // A failed call or unreadable answer gets the generic error and leaves the list empty.
            ToastUtil.showResMessage(R.string.des_error_occurred);
        } else if (data.status == 1) {
            // The videos are copied into a new ArrayList, so the adapter does not share data's
            // list.
            adapter = new RewardAdapter(new ArrayList<>(data.videos));
            adapter.coins = new CampaignObserver(this, 0);
            ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
            // The server balance replaces the stored one.
            App.setCoin(data.coin);
        } else {
            // Any status other than 1 shows the server's own message.
            ToastUtil.showMessage(data.toast);
        }
    }
}
