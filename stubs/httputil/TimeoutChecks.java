// Stand-in for OkHttp's timeout helpers (outside code).
package httputil;

import java.util.concurrent.TimeUnit;

public class TimeoutChecks {
    /** The default timeout, 10 of unit, in milliseconds. */
    public static int defaultTimeout(TimeUnit unit) {
        return (int) unit.toMillis(10);
    }
}
