// Stand-in for the session codec the request interceptor keeps its stored session with
// (outside code): h encodes, f decodes, as URL-safe Base64 of the UTF-8 text.
package h;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class f_2 {
    private static final int FLAGS = Base64.NO_WRAP | Base64.URL_SAFE;

    public f_2(int kind) {
    }

    public String h(String plain) {
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), FLAGS);
    }

    public String f(String encoded) {
        return new String(Base64.decode(encoded, FLAGS), StandardCharsets.UTF_8);
    }
}
