// A stand-in for Play Billing's ProxyBillingActivity, which shows the store's buy screen. Started
// only for a paid buy (a test's p1.a_2.paid), it completes that buy: the current client's listener
// gets an OK result with the new purchase, and the activity finishes.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

import java.util.Collections;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p1.a_2 client = p1.a_2.current;
        client.listener.onPurchasesUpdated(p1.t_2.a, Collections.singletonList(client.issue()));
        finish();
    }
}
