// Stand-in for Play services' telemetry logging client (outside code): a client connected to
// the telemetry service.
package telemetry;

public final class TelemetryClient extends gmsclient.ApiClient {
    public TelemetryClient(TelemetryService service) {
        super(service);
    }
}
