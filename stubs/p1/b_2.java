// A stand-in for Play Billing's BillingFlowParams.Builder: a product-details list (d) or sku list
// (e), account ids (b, c), personalized offer flag (a) and subscription update params (f, none).
package p1;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    public boolean a;
    public String b, c;
    public List d;
    public ArrayList e;
    public d_2 f = new d_2();

    public b_2(int unused) {
        f.b = true;
    }
}
