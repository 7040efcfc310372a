/*
 * Feeds VerifyCallback server answers for a purchase of pack_199 and checks when PurchaseManager
 * counts it settled: purchasing off, loading false, and the product's token dropped. answer sets
 * that purchase up as pending every time, so each case starts as an unfinished purchase.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.os.SystemClock;

import java.time.Duration;

import net.dorreren.App;
import net.dorreren.Data;
import net.dorreren.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class VerifyCallbackTest {
    @Test
    public void aCoinValueOrToken1SettlesAnotherTokenOnlyWhenConsumed() {
        PurchaseManager owner = new PurchaseManager();
        // A coin value of 1500 settles the purchase and becomes App's coin total.
        assertTrue(answer(owner, "t1", 1500, null));
        assertEquals(1500, App.getCoin());
        // A token of "1" settles without changing the coins.
        assertTrue(answer(owner, "t2", null, "1"));
        assertEquals(1500, App.getCoin());
        // the client is not connected: the consume fails
        assertFalse(answer(owner, "t3", null, "t3"));
        // connected, a purchase the store holds is consumed
        owner.billingClient.startConnection(result -> { });
        // A token the connected client holds is consumed asynchronously, hence the wait for
        // purchasing to clear before checking.
        String held = owner.billingClient.issue().b();
        answer(owner, held, null, held);
        TestServer.await(() -> !owner.purchasing);
        assertTrue(settled(owner));
    }

    @Test
    public void noBodyOrNeitherValueSchedulesTheRetry() {
        PurchaseManager owner = new PurchaseManager();
        for (Data data : new Data[]{null, new Data()}) {
            new VerifyCallback(owner, "t4", "pack_199").onResponse(null, Response.success(data));
            // The token is not pending right after the failed answer.
            assertFalse(owner.pendingTokens.contains("t4"));
            // The retry is posted 15000 ms ahead on the main looper.
            assertEquals(15000, shadowMainLooper().getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis());
            // Advancing the looper 15 s runs that retry.
            shadowMainLooper().idleFor(Duration.ofSeconds(15));
            // the retry verified it again
            assertTrue(owner.pendingTokens.contains("t4"));
        }
    }

    /** Hands a purchase being verified the server's answer; says whether that settled it. */
    static boolean answer(PurchaseManager owner, String token, Integer coin, String serverToken) {
        // Puts the purchase into its in-progress state, the way a real purchase would be before
        // the answer comes.
        owner.tokensByProduct.put("pack_199", token);
        owner.purchasing = true;
        owner.loading.h(Boolean.TRUE);
        Data data = new Data();
        data.coin = coin;
        data.token = serverToken;
        new VerifyCallback(owner, token, "pack_199").onResponse(null, Response.success(data));
        return settled(owner);
    }

    static boolean settled(PurchaseManager owner) {
        return !owner.purchasing && Boolean.FALSE.equals(owner.loading.getValue())
                && !owner.tokensByProduct.containsKey("pack_199");
    }
}
