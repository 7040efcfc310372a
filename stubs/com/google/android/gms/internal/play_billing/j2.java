// A stand-in for Play Billing's internal logging event: code (a), operation type (b), result (c).
package com.google.android.gms.internal.play_billing;

public class j2 {
    public final int a, b;
    public final p1.f_2 c;

    public j2(int a, int b, p1.f_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
