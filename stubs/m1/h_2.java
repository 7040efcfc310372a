// A stand-in for the consume listener (kind 6): an OK consume settles the purchase as
// VerifyCallback's token "1" answer does; any other result changes nothing.
package m1;

import app.ui.PurchaseManager;
import app.ui.VerifyCallback;

import net.dorreren.App;

public class h_2 {
    private final VerifyCallback callback;
    private final String productId;

    public h_2(VerifyCallback callback, String productId, String purchaseToken, int kind) {
        this.callback = callback;
        this.productId = productId;
    }

    public void c(p1.f_2 result) {
        if (result.b != 0) {
            return;
        }
        PurchaseManager owner = callback.owner;
        owner.tokensByProduct.remove(productId);
        App.savePurchases(owner.tokensByProduct);
        owner.purchasing = false;
        owner.loading.h(Boolean.FALSE);
    }
}
