// A stand-in for Play Billing's logging-event factory: an event of a code, an operation type and
// a result.
package p1;

import com.google.android.gms.internal.play_billing.j2;

public class r_2 {
    public static j2 a(int code, int type, f_2 result) {
        return new j2(code, type, result);
    }
}
