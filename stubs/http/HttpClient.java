// Stand-in for OkHttp's client as the API setup builds it (outside code): hands its calls on to
// a real OkHttpClient with the builder's timeouts and interceptors.
package http;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient implements Call.Factory {
    public final OkHttpClient client;

    public HttpClient(ClientBuilder builder) {
        // Any other setting keeps OkHttp's default, such as its 10-second write timeout.
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS);
        real.interceptors().addAll(builder.interceptors);
        client = real.build();
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
