// A stand-in for Play Billing's BillingFlowParams: what a launch of the buy screen asks for.
package p1;

import java.util.ArrayList;

public class e_2 {
    public boolean a, g;
    public String b, c;
    public a0.c_2 d;
    public com.google.android.gms.internal.play_billing.f_2 e;
    public ArrayList f;
}
