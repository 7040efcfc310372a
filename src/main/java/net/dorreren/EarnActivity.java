/*
 * onCreate binds the views, takes the shared EarnManager and hooks up close, start and the auto
 * switch; five observers then drive the screen: loading, the next video, the countdown, the coins
 * and messages. showVideo hands a video's fields to WatchService as extras. OverlayLauncher lets
 * listeners open a settings screen with request code 1.
 */
package net.dorreren;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.compat.CompatActivity;
import app.loading.LoadingBinding;
import app.toolbar.CoinBarBinding;
import app.ui.ClickHandler;
import app.ui.EarnCheckListener;
import app.ui.EarnClickListener;
import app.ui.EarnManager;
import app.ui.EarnObserver;
import app.ui.ToastUtil;

/**
 * The earn screen: starts watching other users' videos in WatchService's overlay, shows the
 * coins, the loading view and the countdown to the next video.
 */
public class EarnActivity extends CompatActivity {
    public Binding binding;
    public int displayedCoins;
    public boolean isActive;
    public Object adapter;
    public OverlayLauncher overlayLauncher;

    public static final class Binding {
        public ConstraintLayout root;
        public FrameLayout counterPanel;
        public TextView counterText;
        public MaterialButton stopButton;
        public LoadingBinding loading;
        public CoinBarBinding coinBar;
    }

    /** Opens a settings screen for its result. */
    public final class OverlayLauncher {
        /**
         * Request code 1 identifies this launch when its result returns to the activity.
         */
        public void launch(android.content.Intent intent) {
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_earn);
        binding = new Binding();
        binding.root = findViewById(R.id.root);
        binding.counterPanel = findViewById(R.id.counter_panel);
        binding.counterText = findViewById(R.id.tv_counter);
        binding.stopButton = findViewById(R.id.btn_stop);
        binding.loading = new LoadingBinding(findViewById(R.id.loading));
        binding.coinBar = new CoinBarBinding(findViewById(R.id.coin_bar));
        overlayLauncher = new OverlayLauncher();
        EarnManager manager = EarnManager.getInstance();
        // adapter holds the same manager the observers below watch.
        adapter = manager;

        findViewById(R.id.btn_close).setOnClickListener(new EarnClickListener(this, 0));
        // The start sends no previous video.
        findViewById(R.id.btn_start).setOnClickListener(new ClickHandler(this, 1, ""));
        CompoundButton auto = findViewById(R.id.sw_auto);
        // The switch starts from the "at" preference, which defaults to on, the same default
        // ApiCallback reads before starting a countdown.
        auto.setChecked(App.prefs.getBoolean("at", true));
        auto.setOnCheckedChangeListener(new EarnCheckListener());

        // A null value shows the stored coins without animation.
        EarnObserver coins = new EarnObserver(this, 3);
        // Called directly once so the bar shows the stored coins before any change arrives.
        coins.onChanged(null);
        // EarnObserver kinds 0 to 2 follow the manager's loading, video and counter states;
        // CompatActivity detaches all five in onDestroy.
        observe(manager.loadingState, new EarnObserver(this, 0));
        observe(manager.videoState, new EarnObserver(this, 1));
        observe(manager.counterState, new EarnObserver(this, 2));
        observe(App.coinData, coins);
        observe(ToastUtil.messages, new EarnObserver(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isActive is true only between onResume and onPause.
        isActive = true;
    }

    @Override
    protected void onPause() {
        isActive = false;
        super.onPause();
    }

    /** Plays the video in WatchService's overlay. */
    public void showVideo(Video video) {
        // A null video is ignored and no service is started.
        if (video != null) {
            // Calling startService on a running service delivers the new intent to it again, so
            // each video reaches WatchService with its cid, title, link and second.
            startService(new Intent(this, WatchService.class).putExtra("cid", video.cid)
                    .putExtra("title", video.title).putExtra("link", video.link)
                    .putExtra("second", video.second));
        }
    }
}
