/*
 * Drives CampaignActivity against TestServer. open signs a new user in, creates two campaigns over
 * MyAPI, launches the screen and waits until loading clears; close tears the activity down after
 * each test. Rows are read back from the RecyclerView's child views as strings of title, link,
 * stat and seconds. titlesOnServer asks the server itself, so each delete test checks both what
 * the screen shows and what the server kept.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.loader.TaggedHolder;

@RunWith(RobolectricTestRunner.class)
public class CampaignActivityTest {
    /**
     * Matches what create was given: 5 views of 10 seconds and 3 views of 20 seconds, with the
     * stat's leading 0 as shown before any watching.
     */
    private static final String FIRST = "First https://video.test/v1 0/5 10";
    private static final String SECOND = "Second https://video.test/v2 0/3 20";
    private ActivityController<CampaignActivity> controller;
    private CampaignActivity activity;
    private Data user;

    /** Signs a new user in, creates its two campaigns on the server and opens the screen. */
    private void open(String username) throws Exception {
        user = TestServer.signIn(username);
        api().create(user.userId, user.token, "First", "v1", "https://video.test/v1", 5, 10).execute();
        api().create(user.userId, user.token, "Second", "v2", "https://video.test/v2", 3, 20).execute();
        controller = Robolectric.buildActivity(CampaignActivity.class).setup();
        activity = controller.get();
        TestServer.await(() -> !activity.loading);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsBothCampaignsWithTheirDetailsAndTheCoins() throws Exception {
        open("campaign-list");

        assertEquals(List.of(FIRST, SECOND), rowsOnScreen());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The two campaigns cost 5×10 + 3×20 = 110 coins, leaving 90; the text is read after 2 s
        // of idle time on the main looper.
        assertEquals("90", ((TextView) activity.findViewById(R.id.tv_coin)).getText().toString());
    }

    @Test
    public void deleteConfirmedLeavesTheOtherAndASecondConfirmWhileLoadingSendsNothing() throws Exception {
        open("campaign-delete");

        confirmDelete(0);
        // The second confirm comes while the first delete is still loading, so it must send
        // nothing, and Second survives.
        confirmDelete(1);
        // idle runs the queued main-thread work, and the wait then lets the server's answer
        // arrive.
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.await(() -> !activity.loading);

        assertEquals(List.of(SECOND), rowsOnScreen());
        assertEquals(List.of("Second"), titlesOnServer());
    }

    @Test
    public void deleteCancelledLeavesBoth() throws Exception {
        open("campaign-cancel");

        rows().getChildAt(0).findViewById(R.id.tvDelete).performClick();
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling starts no request, so loading never turns on.
        assertFalse(activity.loading);

        assertEquals(List.of(FIRST, SECOND), rowsOnScreen());
        assertEquals(List.of("First", "Second"), titlesOnServer());
    }

    @Test
    public void refusalShowsTheServersMessageAndAFailedCallTheError() throws Exception {
        TestServer.signIn("campaign-refused");
        // A stale stored token makes the server refuse, and the screen shows the refusal's own
        // message.
        App.prefs.edit().putString("token", "stale").commit();
        controller = Robolectric.buildActivity(CampaignActivity.class).setup();
        activity = controller.get();
        TestServer.await(() -> !activity.loading);
        assertEquals("Please sign in again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        // Calls the callback's onFailure directly to reach the error path without any server.
        activity.campaignCallback.onFailure(null, new IOException());
        assertEquals(activity.getString(R.string.des_error_occurred), ShadowToast.getTextOfLatestToast());
    }

    private void confirmDelete(int row) {
        rows().getChildAt(row).findViewById(R.id.tvDelete).performClick();
        AlertDialog dialog = latestDialog();
        assertEquals(activity.getString(R.string.des_delete_campaign), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private ViewGroup rows() {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Each row's title, link, stat and seconds. */
    private List<String> rowsOnScreen() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            View row = rows().getChildAt(i);
            rows.add(text(row, R.id.tvTitle) + " " + text(row, R.id.tvLink) + " " + text(row, R.id.tvStat)
                    + " " + text(row, R.id.tvSecond));
        }
        return rows;
    }

    private List<String> titlesOnServer() throws IOException {
        List<String> titles = new ArrayList<>();
        // An empty cid asks for the list without deleting anything.
        for (Video video : api().campaign(user.userId, user.token, "").execute().body().videos) {
            titles.add(video.title);
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static MyAPI api() {
        // The singleton holder's payload is the MyAPI client.
        return (MyAPI) TaggedHolder.getInstance().payload;
    }
}
