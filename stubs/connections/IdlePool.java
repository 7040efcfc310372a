// Stand-in for OkHttp's ConnectionPool (outside code): idle connections are kept alive for a
// while in the given unit.
package connections;

import java.util.concurrent.TimeUnit;

public final class IdlePool {
    public final TimeUnit keepAliveUnit;

    public IdlePool(TimeUnit keepAliveUnit) {
        this.keepAliveUnit = keepAliveUnit;
    }
}
