// A stand-in for Play Billing's BillingResult: response code (b) and debug message (c).
package p1;

public class f_2 {
    public final int b;
    public final String c;

    public f_2(int b, String c) {
        this.b = b;
        this.c = c;
    }
}
