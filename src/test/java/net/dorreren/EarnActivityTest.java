/*
 * Exercises the earning flow end to end under Robolectric. Another account's two campaigns are put
 * on TestServer and the watcher's screen asks for a video. Each answer arrives as an Intent for
 * WatchService, which shows the video in an overlay window. The helpers run the started service
 * themselves, idle the main looper for the video's seconds so the watch is reported and the coins
 * rise, and check the countdown that fetches the next video. The shared EarnManager singleton is
 * reset for each test and the screen's controller destroyed after it, since both outlive a single
 * test.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.loader.TaggedHolder;
import app.ui.EarnManager;
import app.ui.WatchFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class EarnActivityTest {
    private ActivityController<EarnActivity> controller;
    private EarnActivity activity;
    private EarnManager manager;
    /**
     * Reused by overlay() across calls, so successive videos go to one running service object.
     */
    private ServiceController<WatchService> service;
    /**
     * The last Intent that overlay() took; its link is compared with the WebView's URL.
     */
    private Intent shown;

    /** Stops observing, so that no later test's values reach this screen. */
    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void startShowsTheServersVideoInTheOverlay() throws Exception {
        open("earn-start");
        activity.findViewById(R.id.btn_start).performClick();
        // The loading view stays up until the server's video answer arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());

        WatchService service = overlay();
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        View window = windows(service).get(0);
        // The overlay is added as an application-overlay window, the window type that Android
        // allows only with the draw-over permission.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ((WindowManager.LayoutParams) window.getLayoutParams()).type);
        WebView webView = window.findViewById(R.id.web_view);
        assertEquals(shown.getStringExtra("link"), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void watchedForItsSecondsTheCoinsRiseThenTheCountdownFetchesTheNextVideo() throws Exception {
        open("earn-done");
        int coins = App.getCoin();
        WatchService video = watch();
        String cid = video.cid;
        // The watcher's server balance grows by exactly the video's seconds, one coin per second
        // watched.
        assertEquals(coins + video.second, (int) api().campaign(App.prefs.getString("userId", ""), App.prefs.getString("token", ""), "").execute().body().coin);
        // Right after the reward, a 5-second countdown to the next video starts.
        assertEquals(activity.getString(R.string.next_video_in_ds, 5), text(R.id.tv_counter));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The coin label uses the locale's number grouping and updates only after the looper runs.
        assertEquals(NumberFormat.getInstance().format(coins + video.second), text(R.id.tv_coin));

        // Idling past the countdown starts the service with a new video; video is the same service
        // object, so its cid changing shows that the new Intent replaced the old video.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        overlay();
        assertNotEquals(cid, video.cid);
        assertEquals(View.GONE, activity.findViewById(R.id.counter_panel).getVisibility());

        // Closed and opened again, the screen opens no overlay until start is tapped.
        activity.findViewById(R.id.btn_close).performClick();
        // The old controller is destroyed here, and the new one is left for close() to destroy.
        controller.destroy();
        controller = Robolectric.buildActivity(EarnActivity.class).setup();
        activity = controller.get();
        // A reopened screen does not resume watching by itself.
        assertNull(shadowOf(activity).peekNextStartedService());
    }

    @Test
    public void stopCancelsTheCountdownAndWithTheAutoSwitchOffNoneStarts() throws Exception {
        open("earn-stop");
        watch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.counter_panel).getVisibility());
        activity.findViewById(R.id.btn_stop).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.counter_panel).getVisibility());
        // Ten idle seconds go well past the countdown, so once stop is pressed nothing loads or
        // starts.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(manager.loading);
        assertNull(shadowOf(activity).peekNextStartedService());

        // The auto switch is stored under the at preference; with it off, finishing a video shows
        // no countdown.
        activity.findViewById(R.id.sw_auto).performClick();
        assertFalse(App.prefs.getBoolean("at", true));
        watch();
        assertEquals(View.GONE, activity.findViewById(R.id.counter_panel).getVisibility());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).peekNextStartedService());
    }

    @Test
    public void backHomeAndTheCloseControlEachCloseTheOverlay() throws Exception {
        open("earn-close");
        int coins = App.getCoin();
        activity.findViewById(R.id.btn_start).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedService() != null);
        Intent intent = shadowOf(activity).getNextStartedService();

        WatchService back = start(intent);
        // The back key is dispatched straight to the overlay's layout, as its window would deliver
        // it.
        back.layout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertClosed(back);

        WatchService home = start(intent);
        // The home key reaches the service as the system's close-dialogs broadcast with the reason
        // homekey.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertClosed(home);

        WatchService close = start(intent);
        close.layout.findViewById(R.id.btn_close).performClick();
        assertClosed(close);
        assertTrue(close.closeRequested);

        // A closed overlay's video is not reported watched.
        ShadowLooper.idleMainLooper(intent.getIntExtra("second", 0) + 1, TimeUnit.SECONDS);
        // Even past the video's length plus one second, no request is loading and the balance is
        // unchanged.
        assertFalse(manager.loading);
        assertEquals(coins, App.getCoin());
    }

    @Test
    public void withoutThePermissionTheDialogAsksAndItsContinueOpensTheSettings() throws Exception {
        open("earn-denied");
        // The permission is revoked after the screen has opened, so the check happens when start
        // is tapped.
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.btn_start).performClick();
        // Without the permission, no request is sent; a dialog asks for it instead.
        assertFalse(manager.loading);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.draw_over_request), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        // The settings screen opens on this app's own page through a package: data URI.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        // Opened for its result in this task: a new task would answer "cancelled" at once.
        assertEquals(0, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void aFailedCallIsTriedAgainAndARefusalShowsItsMessage() throws Exception {
        open("earn-retry");
        activity.findViewById(R.id.btn_start).performClick();
        overlay();

        // Loading is set first so that the failure callback finds a request in flight, as it would
        // after a real call.
        manager.setLoading(true);
        manager.requestCallback.onFailure(null, new IOException());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading).getVisibility());
        // The retry is delayed, and three idle seconds are enough for it to fetch a video and
        // start a new overlay.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        overlay();

        int coins = App.getCoin();
        // Completing with the id "0" draws the server's refusal: its message is shown, no coins
        // are given and no countdown starts.
        manager.completeVideo("0");
        TestServer.await(() -> !manager.loading);
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, App.getCoin());
        assertEquals(View.GONE, activity.findViewById(R.id.counter_panel).getVisibility());
    }

    /** Another user's two campaigns on the server, the watcher signed in, the overlay allowed and the screen open. */
    private void open(String watcher) throws Exception {
        // Clearing the singleton gives this test a manager with no loading state or callbacks left
        // over from another test.
        EarnManager.instance = null;
        // Account names are built from the watcher's name, so each test has its own server data.
        Data owner = TestServer.signIn(watcher + "-owner");
        for (int i = 1; i <= 2; i++) {
            api().create(owner.userId, owner.token, "Video " + i, "v" + i, "https://videos.example/v" + i, 1, 3).execute();
        }
        TestServer.signIn(watcher);
        ShadowSettings.setCanDrawOverlays(true);
        controller = Robolectric.buildActivity(EarnActivity.class).setup();
        activity = controller.get();
        // The manager is read after setup, so it is the instance the screen is using.
        manager = EarnManager.getInstance();
    }

    /** Starts a video, watches it for its seconds and waits for its coins. */
    private WatchService watch() {
        activity.findViewById(R.id.btn_start).performClick();
        WatchService video = overlay();
        int coins = App.getCoin();
        // Idling for the video's length lets the watch timer fire; the coins then arrive from the
        // server asynchronously.
        ShadowLooper.idleMainLooper(video.second, TimeUnit.SECONDS);
        TestServer.await(() -> App.getCoin() == coins + video.second);
        return video;
    }

    /** The overlay with the next video the screen starts, once the server's answer has come. */
    private WatchService overlay() {
        TestServer.await(() -> shadowOf(activity).peekNextStartedService() != null);
        // getNextStartedService consumes the Intent, so each call handles one start, while shown
        // keeps it for later checks.
        Intent intent = shown = shadowOf(activity).getNextStartedService();
        // A started service gets the next video in its own window.
        if (service == null) {
            service = Robolectric.buildService(WatchService.class, intent).create();
        }
        service.withIntent(intent).startCommand(0, 1);
        // Each start leaves exactly one overlay window, so a new video replaces the old window
        // instead of adding another.
        assertEquals(1, windows(service.get()).size());
        return service.get();
    }

    private static WatchService start(Intent intent) {
        // Unlike overlay(), this builds a fresh service for each call, so every close case starts
        // from its own window.
        WatchService service = Robolectric.buildService(WatchService.class, intent).create().startCommand(0, 1).get();
        assertEquals(1, windows(service).size());
        return service;
    }

    private static void assertClosed(WatchService service) {
        assertTrue(windows(service).isEmpty());
        // Closing has to both remove the window and stop the service from within.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The overlay windows shown (the screen's own window aside). */
    private static List<View> windows(WatchService service) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.stream().filter(v -> v instanceof WatchFrameLayout).toList();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MyAPI api() {
        return (MyAPI) TaggedHolder.getInstance().payload;
    }
}
