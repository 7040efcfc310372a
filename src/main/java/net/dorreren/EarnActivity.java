package net.dorreren;

import android.os.Bundle;
import android.view.View;

import app.compat.CompatActivity;
import app.loading.LoadingBinding;
import app.toolbar.CoinBarBinding;

public class EarnActivity extends CompatActivity {
    public Binding binding;
    public int displayedCoins;
    public boolean isActive;
    public Object adapter;
    public OverlayLauncher overlayLauncher;

    public static final class Binding {
        public View root, counterPanel, counterText, stopButton;
        public LoadingBinding loading;
        public CoinBarBinding coinBar;
    }

    /** Opens a settings screen for its result. */
    public final class OverlayLauncher {
        public void launch(android.content.Intent intent) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public void showVideo(Video video) {
    }
}
