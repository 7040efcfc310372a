/*
 * Runs as a started service that adds a full-screen overlay window holding a WebView and a title
 * bar, and times how long the current video stays open. Each start command reuses the window if
 * there is one, loads the new link and title, resets counter and restarts a one-second tick on a
 * main-thread handler. run counts the ticks and, once counter reaches second, tells EarnManager
 * that cid was watched. close removes the pending tick, the window and the home-key receiver, then
 * stops the service.
 */
package net.dorreren;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.ui.EarnManager;
import app.ui.HomeKeyReceiver;
import app.ui.ToolbarClickListener;
import app.ui.WatchFrameLayout;
import homekey.HomeKeyListener;
import state.ActivityState;

/**
 * Plays a video to watch in a window over other apps, and reports it watched to EarnManager
 * after its seconds. Back, the home and recents keys and the toolbar controls close it.
 */
public class WatchService extends Service implements HomeKeyListener, Runnable {
    /** The seconds the current video has been watched. */
    public static int counter;
    public boolean closeRequested;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WatchFrameLayout layout;
    public HomeKeyReceiver homeKeyReceiver;
    public String cid;
    public int second;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A next video plays in the window already shown.
        if (layout == null) {
            layout = new WatchFrameLayout(this, this);
            LayoutInflater.from(this).inflate(R.layout.layout_watch, layout);
            layout.findViewById(R.id.btn_back).setOnClickListener(new ToolbarClickListener(this, 0));
            layout.findViewById(R.id.btn_close).setOnClickListener(new ToolbarClickListener(this, 1));
            layout.findViewById(R.id.tv_title).setOnClickListener(new ToolbarClickListener(this, 2));
            ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(layout, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
            ActivityState state = new ActivityState();
            state.homeListener = this;
            homeKeyReceiver = new HomeKeyReceiver(state);
            // Registered only when the window is first made, which matches the single unregister
            // in close.
            registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
        cid = intent.getStringExtra("cid");
        second = intent.getIntExtra("second", 0);
        ((TextView) layout.findViewById(R.id.tv_title)).setText(intent.getStringExtra("title"));
        WebView webView = layout.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(intent.getStringExtra("link"));
        counter = 0;
        // Dropping any pending tick before posting keeps a single tick chain when a new video
        // arrives mid-count; without it two chains would each increment counter.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 1000);
        // The system will not restart the service with a null intent, which the reads of intent
        // above do not check for.
        return START_NOT_STICKY;
    }

    /** One second watched; after the video's seconds it is reported watched. */
    @Override
    public void run() {
        counter++;
        // With second 30 the check fails on the 30th tick, about 30 s after the start, and no
        // further tick is posted; with second 0 or 1 the video is reported on the first tick.
        if (counter < second) {
            handler.postDelayed(this, 1000);
        } else {
            EarnManager.getInstance().completeVideo(cid);
        }
    }

    @Override
    public void onHomeKey() {
        close();
    }

    public void handleBack() {
        close();
    }

    public void close() {
        // Needs an earlier onStartCommand, since layout and homeKeyReceiver are null until then.
        // The tick is removed first so run cannot report the video after the window is gone.
        handler.removeCallbacks(this);
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(layout);
        unregisterReceiver(homeKeyReceiver);
        stopSelf();
    }
}
