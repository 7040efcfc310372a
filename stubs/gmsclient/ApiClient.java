// Stand-in for Play services' BaseGmsClient (outside code): a client connected to a service,
// which getService gives.
package gmsclient;

public class ApiClient {
    public final Object service;

    public ApiClient(Object service) {
        this.service = service;
    }

    /**
     * Never checks the connection, where BaseGmsClient's getService throws when not connected.
     */
    public Object getService() {
        return service;
    }
}
