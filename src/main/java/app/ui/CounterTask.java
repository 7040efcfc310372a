/*
 * Handler task for EarnManager. Mode 0 clears loading and resends the last earn request, either
 * completion or fetch. Any other mode is one countdown tick: it reposts itself through
 * startCounter while counter is positive, then fetches currentVideo once counter reaches zero.
 */
package app.ui;

public final class CounterTask implements Runnable {

    public final int mode;
    public final EarnManager manager;
    public CounterTask(EarnManager manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Cleared first, because fetchVideo and completeVideo both skip their request
                // while loading is true.
                manager.loading = false;
                if (manager.done) {
                    manager.completeVideo(manager.doneVideoId);
                } else {
                    manager.fetchVideo(manager.currentVideo);
                }
                break;

            default:
                if (manager.counter > 0) {
                    manager.startCounter();
                } else {
                    manager.fetchVideo(manager.currentVideo);
                    manager.counterState.h(null);
                }
                manager.counter--;
                break;
        }

    }
}
