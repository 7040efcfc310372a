// A stand-in for the Runnable (kind 1) that retries verifying a purchase with the server.
package androidx.emoji2.text;

import app.ui.PurchaseManager;

public class n_2 implements Runnable {
    private final PurchaseManager owner;
    private final String productId, purchaseToken;

    public n_2(PurchaseManager owner, String productId, String purchaseToken, int kind) {
        this.owner = owner;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public void run() {
        owner.verifyPurchase(productId, purchaseToken);
    }
}
