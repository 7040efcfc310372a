// A stand-in for Play Billing's background call that asks the store for a buy intent; it answers
// the store's Bundle (see a_2.buy).
package p1;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class o_2 implements Callable<Bundle> {
    private final a_2 client;
    private final String sku;

    public o_2(a_2 client, int apiVersion, String sku, String type, e_2 flow, Bundle params) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.buy(sku);
    }
}
