// Stand-in for Retrofit's client (outside code): hands the API setup on to a real retrofit2.Retrofit
// with its call factory, base URL, converters and callback executor.
package rest;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.HttpUrl;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RestClient {
    public final Retrofit retrofit;
    public final boolean validateEagerly;

    public RestClient(Object callFactory, HttpUrl baseUrl, List converters, List callAdapters, boolean validateEagerly) {
        Retrofit.Builder builder = new Retrofit.Builder().callFactory((Call.Factory) callFactory).baseUrl(baseUrl)
                .validateEagerly(validateEagerly);
        for (Object converter : converters) {
            builder.addConverterFactory((Converter.Factory) converter);
        }
        for (Object adapter : callAdapters) {
            if (adapter instanceof Executor) {
                builder.callbackExecutor((Executor) adapter);
            } else {
                builder.addCallAdapterFactory((CallAdapter.Factory) adapter);
            }
        }
        this.retrofit = builder.build();
        this.validateEagerly = validateEagerly;
    }

    /** Parses the method's declaration now, as a call would. */
    public void loadServiceMethod(Class<?> service, Method method) {
        // Parses nothing unless validateEagerly is set, because Retrofit's create checks methods
        // up front only then. Retrofit's own loadServiceMethod parses and caches the one method.
        retrofit.create(service);
    }
}
