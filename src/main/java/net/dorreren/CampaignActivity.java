package net.dorreren;

import android.os.Bundle;

import androidx.appcompat.widget.x_2;

import app.compat.CompatActivity;
import app.recycler.ApiCallback;
import app.ui.RewardAdapter;

public class CampaignActivity extends CompatActivity {
    public static int counter;
    public x_2 binding;
    public boolean active;
    public int coin;
    public RewardAdapter adapter;
    public boolean loading;
    public Video selectedVideo;
    public final ApiCallback campaignCallback = new ApiCallback(2, this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void onResult(Data data) {
    }
}
