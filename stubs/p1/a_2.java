// A stand-in for Play Billing's BillingClient (its implementation class). It talks to no store:
// it answers only for the products of its own catalogue, a buy answers "user canceled" unless a
// test sets paid, and only purchases it issued as paid can be consumed. Its callbacks run on the main thread.
package p1;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ui.PurchaseUpdateHandler;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.j2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class a_2 {
    /** Test hook: when true, a buy is paid (OK with a BUY_INTENT). Only tests set it. */
    public static boolean paid;
    /** The client made last; ProxyBillingActivity delivers its purchase to it. */
    public static a_2 current;
    /** The store's catalogue: each one-time product it sells, by id, with its price. */
    static final Map<String, String> CATALOGUE = Map.of("pack_199", "$1.99", "pack_499", "$4.99", "pack_999", "$9.99");
    /** Purchases issued as paid and not consumed yet, by token. */
    static final Map<String, Purchase> owned = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "billing");
        t.setDaemon(true);
        return t;
    });

    public final String b = "7.0.0";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final h_2 d = new h_2(this);
    public final Context e;
    public final boolean i = true, k = true, l = true, m = true, n = true, o = true, p = true, q = true, u = false;
    public final g_2 t;
    public final PurchaseUpdateHandler listener;
    /** The product of the paid buy that ProxyBillingActivity is to complete. */
    public String buying;
    private boolean ready;

    public interface ConnectionListener { void onConnected(f_2 result); }
    public interface ProductsListener { void onProducts(f_2 result, List<j_2> products); }
    public interface PurchasesListener { void onPurchases(f_2 result, List<Purchase> purchases); }

    public a_2(g_2 params, Context context, PurchaseUpdateHandler listener) {
        this.t = params;
        this.e = context;
        this.listener = listener;
        current = this;
    }

    /** Ready once connected. */
    public boolean a() { return ready; }

    public Handler b() { return c; }

    /** The client's current result: OK when connected, else disconnected. */
    public f_2 c() { return ready ? t_2.a : t_2.h; }

    /** Runs task in the background; onTimeout runs on handler if it has not finished in time. */
    public Future e(Callable task, long timeout, Runnable onTimeout, Handler handler) {
        Future f = executor.submit(task);
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!f.isDone() && f.cancel(true)) onTimeout.run();
            }, timeout);
        }
        return f;
    }

    public void f(j2 event) {
        Log.v("BillingClient", "event " + event.a + " type " + event.b + " code " + event.c.b);
    }

    /** Connects and calls back on the main thread with an OK result. */
    public void startConnection(ConnectionListener l) {
        // Ready at once, and the result is always OK. The real client binds to the Play Store
        // service first and can report an error such as BILLING_UNAVAILABLE.
        ready = true;
        c.post(() -> l.onConnected(t_2.a));
    }

    /** The products it holds among those asked for. */
    public void queryProducts(List<String> ids, ProductsListener l) {
        List<j_2> products = new ArrayList<>();
        if (ready) {
            for (String id : ids) {
                if (CATALOGUE.containsKey(id)) {
                    products.add(new j_2(id, id, CATALOGUE.get(id), e.getPackageName()));
                }
            }
        }
        f_2 result = c();
        c.post(() -> l.onProducts(result, products));
    }

    /** The purchases paid and not consumed yet (none unless a test's paid purchase waits). */
    public void queryPurchases(PurchasesListener l) {
        List<Purchase> purchases = ready ? new ArrayList<>(owned.values()) : new ArrayList<>();
        f_2 result = c();
        c.post(() -> l.onPurchases(result, purchases));
    }

    /** The store's answer to a buy: canceled, or OK with a BUY_INTENT when paid. */
    Bundle buy(String sku) {
        Bundle bundle = new Bundle();
        if (!paid) {
            bundle.putInt("RESPONSE_CODE", 1);
            bundle.putString("DEBUG_MESSAGE", "User canceled");
            return bundle;
        }
        buying = sku;
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(e, 0,
                new Intent(e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** Issues and holds the purchase of the paid buy (called by ProxyBillingActivity). */
    public Purchase issue() {
        String token = "paid-" + UUID.randomUUID();
        try {
            Purchase purchase = new Purchase(new JSONObject().put("productId", buying)
                    .put("productIds", new JSONArray().put(buying)).put("purchaseToken", token)
                    .put("purchaseState", 1).put("packageName", e.getPackageName()));
            owned.put(token, purchase);
            return purchase;
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    /** The store's answer to a consume: OK only for a paid purchase it still holds. */
    f_2 consume(String token) {
        return owned.remove(token) != null ? t_2.a : t_2.a("Item not owned", 8);
    }
}
