package app.ui;

import java.util.Locale;
import java.util.UUID;

import net.dorreren.App;

/**
 * Adds language, version, session and id values to every request before passing it down the chain.
 */
public final class ApiRequestInterceptor implements o6.r_2 {
    public static ApiRequestInterceptor instance;

    @Override
    public final o6.f0_2 a(s6.f_2 chain) {
        try {
            o6.a0_2 request = chain.e;
            androidx.fragment.app.f_2 builder = new androidx.fragment.app.f_2(request);
            String language = Locale.getDefault().getLanguage();
            ((d1.d_2) builder.p).a("language", language);
            String valueOf = String.valueOf(18);
            ((d1.d_2) builder.p).a("version", valueOf);
            // The session is kept under "ps". When empty, the first 16 hex digits of a dash-free
            // random UUID are stored, so later requests reuse it.
            String stored = App.prefs.getString("ps", "");
            String session = new h.f_2(6).f(stored);
            if (session.isEmpty()) {
                session = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                h.f_2 codec = new h.f_2(6);
                String encoded = codec.h(session);
                App.prefs.edit().putString("ps", encoded).apply();
            }
            ((d1.d_2) builder.p).a("session", session);
            String appId = App.id;
            ((d1.d_2) builder.p).a("id", appId);
            return chain.a(builder.b());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // passes checked exceptions from the chain on without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
