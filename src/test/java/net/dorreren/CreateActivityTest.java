/*
 * Drives the campaign-creation screen through Robolectric against TestServer. A signed-in user
 * picks views and seconds on the two spinners, enters a link and submits, and then the test plays
 * the WebView's history callback. Results are checked on the cost label, the toasts, the coin
 * balance and the server's own campaign list. Every screen comes from open() and is torn down
 * after the test. choose, submit and visit must run in that order, since visit asserts the very
 * link that submit made the WebView load.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.loader.TaggedHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {
    /**
     * The value of the v parameter, abc123, is what the stored picture path must end with in the
     * first test.
     */
    static final String LINK = "https://video.example/watch?v=abc123";

    @Test
    public void linkAndTwoChoicesCreateACampaignAndTheBalanceDropsByItsCost() throws Exception {
        Data user = TestServer.signIn("create-new");
        CreateActivity activity = open();
        // Indices 0 and 2 select 5 views of 30 seconds, so the cost is 5 × 30 = 150 coins; a fresh
        // account's 200 coins then leave 50.
        choose(activity, 0, 2);
        assertEquals("5 views of 30 s: 150 coins", text(activity, R.id.tv_cost));

        submit(activity, LINK);
        // Submitting disables the button while the request is under way.
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
        visit(activity, LINK);
        TestServer.await(() -> App.getCoin() == 50);
        assertEquals("Campaign created", ShadowToast.getTextOfLatestToast());
        // The coin label changes only once the main looper runs, so a second is idled before it is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("50", text(activity, R.id.tv_coin));

        // The server's own list for the same user confirms what was stored: the link, the 30
        // seconds and a 0/5 count.
        List<Video> videos = ((MyAPI) TaggedHolder.getInstance().payload).campaign(user.userId, user.token, "")
                .execute().body().videos;
        assertEquals(1, videos.size());
        assertEquals(LINK, videos.get(0).link);
        assertTrue(videos.get(0).picture.endsWith("/abc123"));
        assertEquals(30, videos.get(0).second);
        assertEquals("0/5", videos.get(0).stat);
    }

    @Test
    public void notEnoughCoinsOrAFailedCallShowsItsMessage() throws Exception {
        TestServer.signIn("create-poor");
        CreateActivity activity = open();
        // Indices 3 and 3 pick a choice that a fresh account's 200 coins cannot pay for, so the
        // server refuses and the balance stays at 200.
        choose(activity, 3, 3);
        submit(activity, "https://video.example/xyz789");
        visit(activity, "https://video.example/xyz789");
        TestServer.await(() -> "Not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, App.getCoin());

        // Calling the callback directly with a null call reaches the network-failure branch
        // without a real failing request.
        activity.createCallback.onFailure(null, new IOException());
        assertEquals(activity.getString(R.string.des_error_occurred), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrInvalidLinkGetsItsErrorAndNothingIsSent() {
        CreateActivity activity = open();
        // An empty link, a bare id and a site address without a video id each fail validation: the
        // input shows its error, the button stays enabled and the WebView loads nothing.
        for (String link : new String[]{"", "abc123", "https://video.example/"}) {
            submit(activity, link);
            EditText input = activity.findViewById(R.id.et_link);
            assertEquals(activity.getString(R.string.title_invalid_link), String.valueOf(input.getError()));
            assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());
            assertNull(shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pasteButtonFillsTheInputFromTheClipboardOnlyForALink() {
        clip("hello");
        // With plain text on the clipboard, the paste button is hidden from the moment the screen
        // opens.
        assertEquals(View.GONE, open().findViewById(R.id.btn_paste).getVisibility());

        clip(LINK);
        CreateActivity activity = open();
        View paste = activity.findViewById(R.id.btn_paste);
        assertEquals(View.VISIBLE, paste.getVisibility());
        paste.performClick();
        assertEquals(LINK, text(activity, R.id.et_link));
        // Once used, the paste button hides again.
        assertEquals(View.GONE, paste.getVisibility());
    }

    /** The screens opened, closed after each test so that they stop observing the live values. */
    private final List<ActivityController<CreateActivity>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Each screen's lifecycle is walked back as pause, stop, destroy, so it no longer reacts
        // to shared values that a later test changes.
        opened.forEach(controller -> controller.pause().stop().destroy());
    }

    CreateActivity open() {
        // setup() runs the full create, start and resume cycle; the controller is kept so that
        // closeScreens can tear it down.
        opened.add(Robolectric.buildActivity(CreateActivity.class).setup());
        return opened.get(opened.size() - 1).get();
    }

    static void choose(CreateActivity activity, int views, int seconds) {
        ((Spinner) activity.findViewById(R.id.sp_views)).setSelection(views);
        ((Spinner) activity.findViewById(R.id.sp_seconds)).setSelection(seconds);
        // Spinner selections are delivered through the main looper, so idling it lets the screen
        // recompute the cost label before it is read.
        ShadowLooper.idleMainLooper();
    }

    static void submit(CreateActivity activity, String link) {
        ((EditText) activity.findViewById(R.id.et_link)).setText(link);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    /** Calls the WebView's client as the WebView does when the link has loaded. */
    static void visit(CreateActivity activity, String url) {
        WebView webView = activity.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // In these tests the balance changes only after this callback, so it stands in for the
        // WebView finishing its navigation to the link.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, url, false);
    }

    static void clip(String text) {
        // Must be called before open(), since the paste button's visibility is checked right after
        // the screen opens.
        ClipboardManager clipboard = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", text));
    }

    static String text(CreateActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
