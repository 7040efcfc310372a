// Stand-in for OkHttp's client builder as the API setup uses it (outside code): its timeouts in
// milliseconds and its interceptors.
package http;

import java.util.ArrayList;
import java.util.List;

public class ClientBuilder {
    /**
     * Both timeouts start at 0, which means no timeout, not OkHttp's 10 seconds.
     */
    public int readTimeout;
    public int connectTimeout;
    public final List<okhttp3.Interceptor> interceptors = new ArrayList<>();
}
