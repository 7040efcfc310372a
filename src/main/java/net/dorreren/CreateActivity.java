package net.dorreren;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import app.compat.CompatActivity;
import app.recycler.ApiCallback;
import app.toolbar.CoinBarBinding;

public class CreateActivity extends CompatActivity {
    public Binding binding;
    public int displayedCoins;
    public boolean isActive;
    public String pendingText;
    public ColorStateList rippleColor;
    public int firstChoice, secondChoice;
    public String historyUrl, campaignTitle, campaignVideo;
    public final ApiCallback createCallback = new ApiCallback(1, this);

    public static final class Binding {
        public View root, textInput, pasteButton, submitButton;
        public CoinBarBinding coinBar;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public static void onSelectionChanged(CreateActivity activity) {
    }

    public void submit() {
    }

    public void onResult(Data data) {
    }
}
