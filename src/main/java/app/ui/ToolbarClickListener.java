/*
 * Handles clicks on WatchService controls. Kind 1 sets closeRequested before calling close, and
 * every other kind only calls close.
 */
package app.ui;

import android.view.View;

import net.dorreren.WatchService;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final WatchService service;

    public ToolbarClickListener(WatchService watchService, int kind) {
        this.kind = kind;
        this.service = watchService;
    }

    @Override
    public final void onClick(View v) {
        WatchService service = this.service;
        switch (this.kind) {
            case 0:
                service.close();
                break;
            case 1:
                // Set first, so the flag is already true while close() runs.
                service.closeRequested = true;
                service.close();
                break;
            default:
                service.close();
                break;
        }
    }
}
