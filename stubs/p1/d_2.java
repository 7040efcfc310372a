// A stand-in for Play Billing's SubscriptionUpdateParams: b is true when nothing is replaced;
// c the replacement mode, d the old purchase token, e the original external transaction id.
package p1;

public class d_2 {
    public boolean b;
    public int c;
    public String d, e;
}
