// A stand-in for Play Billing's internal log and bundle helpers.
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;

public class s_2 {
    /** The bundle's RESPONSE_CODE, 6 (error) when missing. */
    public static int a(String tag, Bundle bundle) {
        // A missing RESPONSE_CODE gives 6 here; Play Billing reads it as OK (0).
        return bundle == null ? 6 : bundle.getInt("RESPONSE_CODE", 6);
    }

    /** The bundle's DEBUG_MESSAGE, "" when missing. */
    public static String c(String tag, Bundle bundle) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
