/*
 * Turns billing results into app actions for a PurchaseManager. onPurchasesUpdated ends the
 * loading state, chooses a toast from result.b and calls verifyPurchase for each finished
 * purchase. checkLastPurchase applies the same filter to the list that connect gets from
 * queryPurchases, without touching the loading state or showing toasts. Both skip purchases whose
 * purchaseState is 4, and both rely on verifyPurchase to ignore tokens already in flight.
 */
package app.ui;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.List;

import net.dorreren.R;

import org.json.JSONObject;

public final class PurchaseUpdateHandler {
    public final PurchaseManager manager;

    public PurchaseUpdateHandler(PurchaseManager purchaseManager) {
        this.manager = purchaseManager;
    }

    public final void onPurchasesUpdated(p1.f_2 result, List list) {
        androidx.lifecycle.y_2 loading = this.manager.loading;

        // Reset before the result is examined, so every outcome, including cancel and failure,
        // clears the loading flag.
        this.manager.purchasing = false;
        loading.h(Boolean.FALSE);
        Log.v("onPurchasesUpdated", result.b + " " + result.c);
        int responseCode;
        int title;
        responseCode = result.b;
        // result.b chooses the outcome. 1 gives the canceled toast and 5 the pending toast. 0 goes
        // to the per-purchase handling below, which has no toast of its own. Any other value gives
        // the failed toast.
        if (responseCode == 1) {
            title = R.string.title_purchase_canceled;
        } else {
            if (responseCode == 5) {
                title = R.string.title_purchase_pending;
            } else if (responseCode == 0) {
                // A 0 result with no purchases ends silently.
                if (list == null || list.size() <= 0) {
                    return;
                }

                for (Object purchaseObj : list) {
                    Purchase purchase = (Purchase) purchaseObj;
                    if (purchase == null) {
                        continue;
                    }

                    JSONObject json = ((JSONObject) purchase.c);
                    // purchaseState 4 marks a pending purchase
                    boolean notPurchased = json.optInt("purchaseState", 1) == 4;
                    if (notPurchased) {
                        ToastUtil.showResMessage(R.string.title_purchase_pending);
                    }

                    // optInt returns 1 when the key is missing, so such purchases count as not
                    // pending and are verified.
                    boolean flag = json.optInt("purchaseState", 1) != 4;
                    if (!flag) {
                        continue;
                    }

                    List products = purchase.a();
                    // Only the first product of each purchase is used. For two purchases with
                    // states 4 and 1, the loop shows one pending toast and makes one
                    // verifyPurchase call.
                    String productId = (String) products.get(0);
                    String token = purchase.b();

                    this.manager.verifyPurchase(productId, token);
                }

                return;
            } else {
                title = R.string.title_purchase_failed;
            }
        }
        ToastUtil.showResMessage(title);
    }

    public final void checkLastPurchase(List list) {
        Log.v("checkLastPurchase", String.valueOf(list.size()));
        // The list must be non-null, because size() is called on it first.
        if (list.size() <= 0) {
            return;
        }

        for (Object purchaseObj : list) {
            Purchase purchase = (Purchase) purchaseObj;
            if (purchase == null) {
                continue;
            }

            JSONObject json = ((JSONObject) purchase.c);
            boolean purchased = json.optInt("purchaseState", 1) != 4;
            boolean flag = purchased;
            if (!flag) {
                continue;
            }

            List products = purchase.a();
            String productId = (String) products.get(0);
            String token = purchase.b();
            Log.v("checkLastPurchase", productId + " " + token);
            this.manager.verifyPurchase(productId, token);
        }
    }
}
