// A stand-in for Play Billing's subscription update params inside BillingFlowParams: replacement
// mode (b), old purchase token (c), original external transaction id (d).
package a0;

public class c_2 {
    public int b;
    public String c, d;
}
