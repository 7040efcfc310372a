// A stand-in for Play Billing's internal empty list iterator (f_2.o); nothing reads it.
package com.google.android.gms.internal.play_billing;

public class d_2 {
}
