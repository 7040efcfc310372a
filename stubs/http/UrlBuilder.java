// Stand-in for OkHttp's URL builder (outside code): parses with okhttp3.HttpUrl.
package http;

import okhttp3.HttpUrl;

public class UrlBuilder {
    public HttpUrl url;

    /** Parses input, relative to base when base isn't null. */
    public void parse(HttpUrl base, String input) {
        url = base == null ? HttpUrl.get(input) : base.resolve(input);
    }

    public HttpUrl build() {
        // Null when resolve found no URL, where OkHttp's builder throws from build.
        return url;
    }
}
