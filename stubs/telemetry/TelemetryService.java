// Stand-in for Play services' client telemetry service proxy (outside code): the remote
// service's binder and the descriptor its calls are written under.
package telemetry;

import android.os.IBinder;

public final class TelemetryService {
    public static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    public final IBinder remote;
    public final String descriptor = DESCRIPTOR;

    public TelemetryService(IBinder remote) {
        this.remote = remote;
    }
}
