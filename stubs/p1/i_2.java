// A stand-in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails: the formatted
// price (a) and offer token (b).
package p1;

public class i_2 {
    public final String a, b;

    public i_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
