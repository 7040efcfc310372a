/*
 * Adds language, version, session and id headers to every request that passes through this OkHttp
 * interceptor, then hands the rebuilt request on down the chain. The session value is read from
 * App.prefs under "ps". It is created and stored there when absent, so later requests reuse the
 * same value.
 */
package app.ui;

import java.util.Locale;
import java.util.UUID;

import net.dorreren.App;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiRequestInterceptor implements Interceptor {
    public static ApiRequestInterceptor instance;

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // The bare language code of the default locale, such as "en".
            String language = Locale.getDefault().getLanguage();
            builder.addHeader("language", language);
            // Sent as the text "18".
            builder.addHeader("version", String.valueOf(18));
            String stored = App.prefs.getString("ps", "");
            // The stored text is run through f of an h.f_2 built with 6. Only an empty result
            // triggers the creation branch below.
            String session = new h.f_2(6).f(stored);
            if (session.isEmpty()) {
                // UUID text is 36 characters. Dropping the four dashes leaves 32 hex digits, and
                // the first 16 are kept.
                session = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                h.f_2 codec = new h.f_2(6);
                String encoded = codec.h(session);
                // What is saved is the h of the new value, not the value itself. The next request
                // reads it back through f above.
                App.prefs.edit().putString("ps", encoded).apply();
            }
            builder.addHeader("session", session);
            String appId = App.id;
            builder.addHeader("id", appId);
            return chain.proceed(builder.build());
        } catch (Throwable thrown) {
            // rethrow always throws the original throwable, so this throw statement never
            // completes. It only lets the method end without a return value.
            throw rethrow(thrown);
        }
    }

    // passes checked exceptions from the chain on without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
