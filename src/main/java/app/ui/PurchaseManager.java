/*
 * Manages coin purchases. The constructor builds a billing client around App.instance, with a
 * PurchaseUpdateHandler for purchase updates. connect loads product details and re-checks
 * purchases the client still holds. verifyPurchase sends a purchase token to the server through
 * MyAPI and passes the reply to VerifyCallback. pendingTokens, tokensByProduct, purchasing and
 * loading are shared with PurchaseUpdateHandler and VerifyCallback, which update them as results
 * come back.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.dorreren.App;
import net.dorreren.Data;
import net.dorreren.IAP;
import net.dorreren.MyAPI;
import net.dorreren.R;

import app.loader.TaggedHolder;

public final class PurchaseManager {
    public static PurchaseManager instance;
    public final p1.a_2 billingClient;
    public final androidx.lifecycle.y_2 coinsData = new androidx.lifecycle.y_2();
    /**
     * Bound to the main looper. VerifyCallback posts its delayed tasks here.
     */
    public final Handler handler;
    public final androidx.lifecycle.y_2 loading = new androidx.lifecycle.y_2();
    /**
     * Tokens whose verify request is in flight. verifyPurchase skips a token already listed here,
     * and VerifyCallback removes it when the call ends.
     */
    public final ArrayList pendingTokens = new ArrayList();
    public boolean purchasing;
    /**
     * Maps a product id to its latest unconfirmed token and is saved with App.savePurchases on
     * every change. A second token for the same product replaces the first.
     */
    public HashMap tokensByProduct = new HashMap();

    public PurchaseManager() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;
        App app = App.instance;
        PurchaseUpdateHandler updateHandler = new PurchaseUpdateHandler(this);
        p1.g_2 pendingPurchasesParams = new p1.g_2(false);

        // The Context check runs first, then the check on pendingPurchasesParams.a. Either failure
        // throws before billingClient is assigned.
        if (app == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else if (!pendingPurchasesParams.a) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        } else {
            this.billingClient = new p1.a_2(pendingPurchasesParams, app, updateHandler);
        }
    }

    /** The shared manager, made on first use. */
    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    /**
     * Connects the billing client, then posts the store's coin packages (ids and coins from the
     * resources) to coinsData as IAP items and verifies the purchases the client still holds.
     */
    public final void connect() {
        this.billingClient.startConnection(connected -> {
            List<String> ids = Arrays.asList(App.instance.getResources().getStringArray(R.array.product_ids));
            int[] coins = App.instance.getResources().getIntArray(R.array.product_coins);
            this.billingClient.queryProducts(ids, (result, products) -> {
                ArrayList<IAP> items = new ArrayList<>();
                for (p1.j_2 product : products) {
                    IAP iap = new IAP();
                    iap.productDetails = product;
                    // product_ids and product_coins are parallel arrays. With ids {"a","b"} and
                    // coins {100,500}, a product whose c equals "b" has index 1 and gets 500. An
                    // id missing from product_ids gives index -1, which throws.
                    iap.coin = coins[ids.indexOf(product.c)];
                    iap.price = product.a().a;
                    items.add(iap);
                }
                this.coinsData.h(items);
            });
            // The held purchases go to a fresh PurchaseUpdateHandler's checkLastPurchase, so they
            // are verified again through verifyPurchase.
            this.billingClient.queryPurchases((result, purchases) ->
                    new PurchaseUpdateHandler(this).checkLastPurchase(purchases));
        });
    }

    public final void verifyPurchase(String productId, String purchaseToken) {
        // The same token can arrive from both onPurchasesUpdated and checkLastPurchase, but only
        // one request for it is in flight at a time.
        if (this.pendingTokens.contains(purchaseToken)) {
            return;
        }

        // The token is recorded and saved before the user check, so it is kept even when no user
        // is known.
        this.pendingTokens.add(purchaseToken);
        this.tokensByProduct.put(productId, purchaseToken);
        App.savePurchases(this.tokensByProduct);
        Data data = App.getData();
        // Without a userId no request is sent and the token stays in pendingTokens, so later calls
        // with the same token return at the first check.
        if (data.userId == null) {
            return;
        }

        this.purchasing = true;
        this.loading.h(Boolean.TRUE);
        Log.v("verifyPurchase", data.userId + " " + productId + " " + purchaseToken);
        VerifyCallback callback = new VerifyCallback(this, purchaseToken, productId);

        MyAPI api = (MyAPI) TaggedHolder.getInstance().payload;
        api.verify(data.userId, data.token, productId, purchaseToken).enqueue(callback);
    }
}
