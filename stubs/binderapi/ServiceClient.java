// Stand-in for a Play services API client (outside code): a client connected to a binder
// service.
package binderapi;

public final class ServiceClient extends gmsclient.ApiClient {
    public ServiceClient(ServiceProxy service) {
        super(service);
    }
}
