// Stand-in for OkHttp's Route (outside code): a route to a server; only its identity is used.
package http;

public final class ConnectionRoute {
}
