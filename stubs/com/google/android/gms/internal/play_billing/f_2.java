// A stand-in for Play Billing's internal immutable list; l(list) copies a list, o is the shared
// empty iterator.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the immutable list it imitates, this copy can be changed.
 */
public class f_2 extends ArrayList<Object> {
    public static final d_2 o = new d_2();

    public f_2(List list) {
        super(list);
    }

    public static f_2 l(List list) {
        return new f_2(list);
    }
}
