// A stand-in for Play Billing's BillingFlowParams.ProductDetailsParams: the product (a) and its
// offer token (b).
package p1;

public class c_2 {
    public final j_2 a;
    public final String b;

    public c_2(androidx.appcompat.widget.a0_2 builder) {
        this.a = (j_2) builder.o;
        this.b = (String) builder.p;
    }
}
