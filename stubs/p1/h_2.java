// A stand-in for Play Billing's connection to the store service; b is the bound service.
package p1;

public class h_2 {
    public final Object b;

    public h_2(Object b) {
        this.b = b;
    }
}
