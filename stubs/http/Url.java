// Stand-in for OkHttp's HttpUrl (outside code): wraps okhttp3.HttpUrl.
package http;

import java.util.List;

import okhttp3.HttpUrl;

public class Url {
    public final HttpUrl url;
    public final List<String> pathSegments;

    public Url(HttpUrl url) {
        this.url = url;
        this.pathSegments = url.pathSegments();
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
