// A stand-in for Play Billing's ConsumeParams (builder): the purchase token (o).
package androidx.emoji2.text;

public class t_2 {
    public String o;

    public t_2(int a, int b) {
    }
}
