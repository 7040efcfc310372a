// Stand-in for Play services' RemoteCall (outside code): a call made on a connected client,
// completing the given task source.
package remote;

public interface ClientCall {
    void accept(gmsclient.ApiClient client, Object completer);
}
