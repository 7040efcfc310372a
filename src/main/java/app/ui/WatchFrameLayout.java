package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import net.dorreren.WatchService;

/**
 * Routes the back key to the service and logs every key-down code.
 */
public final class WatchFrameLayout extends FrameLayout {
    public final WatchService service;

    public WatchFrameLayout(WatchService service, Context context) {
        super(context);
        this.service = service;
    }

    @Override public final boolean dispatchKeyEvent(KeyEvent event) {
        WatchService service = this.service;
        // 0 is KeyEvent.ACTION_DOWN, so back is handled once per press. Key-up events go to the
        // default dispatch.
        if (event.getAction() == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(event.getKeyCode());
            String message = sb.toString();
            Log.v("TAG", message);
            // 4 is the back key
            if (event.getKeyCode() == 4) {
                int i = WatchService.counter;
                service.handleBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
