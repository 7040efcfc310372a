// A stand-in for Play Billing's PendingPurchasesParams: one-time products (a) are always enabled;
// the argument enables prepaid plans (b).
package p1;

public class g_2 {
    public final boolean a = true;
    public final boolean b;

    public g_2(boolean b) {
        this.b = b;
    }
}
