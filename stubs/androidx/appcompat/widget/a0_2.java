// A stand-in for Play Billing's ProductDetailsParams.Builder (the obfuscated class shares this
// name): the product (o) and its offer token (p).
package androidx.appcompat.widget;

public class a0_2 {
    public Object o, p;
}
