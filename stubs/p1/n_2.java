// A stand-in for one of Play Billing's background calls to the store. Kind 0 consumes a purchase
// (x the consume params, y the listener, told on the main thread); kind 3 asks for a buy intent
// without extra params (x the product id, y its type).
package p1;

import java.util.concurrent.Callable;

public class n_2 implements Callable<Object> {
    private final a_2 client;
    private final Object x, y;
    private final int kind;

    public n_2(a_2 client, Object x, Object y, int kind) {
        this.client = client;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 3) {
            return client.buy((String) x);
        }
        f_2 result = client.consume(((androidx.emoji2.text.t_2) x).o);
        client.c.post(() -> ((m1.h_2) y).c(result));
        return null;
    }
}
