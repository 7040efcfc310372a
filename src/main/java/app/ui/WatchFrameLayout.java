/*
 * A FrameLayout owned by a WatchService. It sends the Back key to the service's handleBack and
 * logs the code of every key-down it sees. All other key events go through normal dispatch.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import net.dorreren.WatchService;

public final class WatchFrameLayout extends FrameLayout {
    public final WatchService service;

    public WatchFrameLayout(WatchService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override public final boolean dispatchKeyEvent(KeyEvent event) {
        WatchService service = this.service;
        // Back is handled once per press, on key-down. Key-up events go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.v("TAG", String.valueOf(event.getKeyCode()));
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                service.handleBack();
                // Returning true marks the event as handled, so child views and the default
                // dispatch never see this key-down.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
