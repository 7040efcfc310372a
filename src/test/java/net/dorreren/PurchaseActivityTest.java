/*
 * Tests the coin store under Robolectric, with TestServer answering verification and the billing
 * library's proxy activity run by hand. A PurchaseManager singleton shared by the screens tracks
 * loading, purchasing, and the store tokens held by product and still pending verification. It is
 * reset before each test, and every screen opened is recorded in the static list and closed
 * afterwards. open() waits until the package grid has rows, and priceOf and tap work on the first
 * row's price.
 */
package net.dorreren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ui.PurchaseManager;
import app.ui.VerifyCallback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    /**
     * Static, so close() must clear it; otherwise controllers already closed would be torn down
     * again in later tests.
     */
    static final ArrayList<ActivityController<PurchaseActivity>> opened = new ArrayList<>();

    @Before
    public void newManager() {
        // the shared manager of an earlier test holds that test's billing client
        PurchaseManager.instance = null;
    }

    @After
    public void close() {
        // closed, the screens stop observing the shared live values that other tests use
        opened.forEach(screen -> screen.pause().stop().destroy());
        opened.clear();
    }

    @Test
    public void showsEachPackageWithItsCoinsAndPrice() throws Exception {
        TestServer.signIn("purchase-grid");
        ViewGroup grid = open().findViewById(R.id.recycler_view);
        // Three packages are listed, in the order their coins and prices are checked below.
        assertEquals(3, grid.getChildCount());
        String[] coins = {"1000", "3000", "7000"}, prices = {"$1.99", "$4.99", "$9.99"};
        for (int i = 0; i < 3; i++) {
            // Coin amounts are compared through the locale's grouping format, so 7000 is checked
            // in whatever form the locale prints it.
            assertEquals(NumberFormat.getInstance().format(Long.parseLong(coins[i])), text(grid.getChildAt(i), R.id.tv_coin_title));
            assertEquals(prices[i], text(grid.getChildAt(i), R.id.tv_coin_price));
        }
    }

    @Test
    public void whileLoadingTheOverlayTakesTheTapsMeantForThePrices() throws Exception {
        TestServer.signIn("purchase-overlay");
        PurchaseActivity activity = open();
        View price = priceOf(activity);
        int[] taps = {0};
        price.setOnClickListener(v -> taps[0]++);
        // A real touch at the price's centre reaches it while nothing covers it.
        tap(activity, price);
        assertEquals(1, taps[0]);

        // Turning loading on puts the overlay over the grid, so the same touch is consumed before
        // it reaches the price.
        activity.purchaseManager.loading.h(Boolean.TRUE);
        tap(activity, price);
        assertEquals(1, taps[0]);
    }

    @Test
    public void anUnpaidBuyEndsCanceledWithLoadingOff() throws Exception {
        TestServer.signIn("purchase-unpaid");
        PurchaseActivity activity = open();
        View price = priceOf(activity);
        price.performClick();
        // a second tap while the buy runs is told to wait
        price.performClick();
        assertEquals(activity.getString(R.string.title_purchase_pending), ShadowToast.getTextOfLatestToast());
        // The unpaid flow ends with purchasing off, a cancelled message and the loading view
        // hidden.
        TestServer.await(() -> !activity.purchaseManager.purchasing);
        assertEquals(activity.getString(R.string.title_purchase_canceled), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void aPaidBuyGoesToTheServerWhichRefusesAndIsRetried() throws Exception {
        TestServer.signIn("purchase-paid");
        PurchaseActivity activity = open();
        PurchaseManager manager = activity.purchaseManager;
        // p1.a_2.paid is static, so it is set only around the click and reset in finally.
        p1.a_2.paid = true;
        try {
            priceOf(activity).performClick();
        } finally {
            p1.a_2.paid = false;
        }
        // The buy starts ProxyBillingActivity, and building it from that Intent runs the purchase
        // on to its paid result.
        Robolectric.buildActivity(ProxyBillingActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // The token is read before verification so that the test can answer for it itself at the
        // end.
        String token = (String) manager.tokensByProduct.get("pack_199");
        // pendingTokens empties once the server's answer to verification, here a refusal, has been
        // handled.
        TestServer.await(() -> manager.pendingTokens.isEmpty());
        assertEquals("Purchase could not be verified", ShadowToast.getTextOfLatestToast());
        // The refusal schedules a retry 15000 ms ahead of the current uptime as the latest
        // main-looper task.
        assertEquals(15000, shadowMainLooper().getLastScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());

        // still held by the store, it is sent again when the screen opens
        int shown = ShadowToast.shownToastCount();
        // A newly opened screen sends the held token again, so a second refusal message appears.
        opened.add(Robolectric.buildActivity(PurchaseActivity.class).setup());
        TestServer.await(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("Purchase could not be verified", ShadowToast.getTextOfLatestToast());

        // consumed as a server answer with its token asks, so no later test finds it held
        Data answer = new Data();
        answer.token = token;
        // A success answer that echoes the token lets the manager consume it and drop it from
        // tokensByProduct.
        new VerifyCallback(manager, token, "pack_199").onResponse(null, Response.success(answer));
        TestServer.await(() -> !manager.tokensByProduct.containsKey("pack_199"));
    }

    /** Opens the screen and waits for its packages. */
    static PurchaseActivity open() {
        ActivityController<PurchaseActivity> screen = Robolectric.buildActivity(PurchaseActivity.class).setup();
        opened.add(screen);
        PurchaseActivity activity = screen.get();
        ViewGroup grid = activity.findViewById(R.id.recycler_view);
        // Rows are bound after setup returns, so the helper waits for the first before handing the
        // screen back.
        TestServer.await(() -> grid.getChildCount() > 0);
        return activity;
    }

    /** Taps the laid-out screen where the view is: the topmost view there takes the tap. */
    static void tap(PurchaseActivity activity, View view) {
        // Idling first lets layout finish, so the view has its final position and size.
        shadowMainLooper().idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch lands at the view's centre, in window coordinates.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Dispatching from the decor view lets normal hit testing pick the topmost view under
            // the point.
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        }
        shadowMainLooper().idle();
    }

    static View priceOf(PurchaseActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.tv_coin_price);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
