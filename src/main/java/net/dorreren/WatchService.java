package net.dorreren;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class WatchService extends Service {
    public static int counter;
    public boolean closeRequested;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void handleBack() {
    }

    public void close() {
    }
}
