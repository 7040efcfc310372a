/*
 * Listens for a broadcast whose "reason" extra is "homekey" or "recentapps" and calls `onHomeKey`
 * on the shared state's home listener. Broadcasts without an action or a reason are dropped before
 * logging, and nothing is forwarded while no listener is set.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import state.ActivityState;

public final class HomeKeyReceiver extends BroadcastReceiver {
    
    public final ActivityState state;
    
    public HomeKeyReceiver(ActivityState state) {
        super();
        this.state = state;
    }
    
    @Override
    public void onReceive(Context c, Intent intent) {
        String action = intent.getAction();
        if (action == null)
            return;
        String reason = intent.getStringExtra("reason");
        if (reason == null)
            return;
        // Every broadcast that has both an action and a reason is logged, even when it is not
        // forwarded.
        Log.e("hg", "action:" + action + ",reason:" + reason);
        if (state.homeListener == null)
            return;
        if (reason.equals("homekey") || reason.equals("recentapps"))
            state.homeListener.onHomeKey();
    }
    
}
