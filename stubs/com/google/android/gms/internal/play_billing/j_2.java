// A stand-in for Play Billing's internal regular immutable list; r is the empty one.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;

public class j_2 extends f_2 {
    public static final j_2 r = new j_2();

    public j_2() {
        super(new ArrayList());
    }
}
